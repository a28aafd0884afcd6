/*
 * Tests the memory status screen opened from the main page: the storage permission request, then
 * RAM, internal and external storage shown as total, used and free texts and as free shares on
 * three wheels. setUp fixes free RAM at 25 % and mounts external storage, and each test registers
 * block counts through Phone.storage. Used is checked as total minus free.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MemoryStatusTest {

    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * The block size that Phone.storage's counts are in, used to turn block counts into expected
     * byte totals.
     */
    private static final long BLOCK = 4096;
    /**
     * Available RAM in bytes as set in setUp, the expected free figure.
     */
    private long freeRam;

    @Before
    public void setUp() {
        freeRam = Phone.freeRam(25);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void asksForStorageThenShowsRamAndStorageOnWheels() throws Exception {
        // Internal: 1000 blocks with 400 free; external: 5000 blocks with 1500 free.
        Phone.storage(1000, 400, 5000, 1500);
        M_B_Main_Page main = mainPage();

        main.findViewById(R.id.imgMemory_Status).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
        // Robolectric records a permission request as a started activity with this action, and
        // taking it off the queue here lets the next read return the status screen's intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());

        // Grants the permission and then reports the grant, as the system would after the user
        // accepts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        main.onRequestPermissionsResult(200, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(M_B_Memory_Status.class.getName(), started.getComponent().getClassName());
        Activity status = Robolectric.buildActivity(M_B_Memory_Status.class, started).setup().get();

        long ram = Phone.totalRam();
        assertTexts(status, R.id.txtram_total, R.id.txtram_used, R.id.txtram_free, ram, ram - freeRam, freeRam);
        // Internal: 1000 × 4096 = 4,096,000 bytes total, 400 × 4096 free and 600 × 4096 used.
        assertTexts(status, R.id.txtinternal_total, R.id.txtinternal_used, R.id.txtinternal_free,
                1000 * BLOCK, 600 * BLOCK, 400 * BLOCK);
        assertTexts(status, R.id.txtexternal_total, R.id.txtexternal_used, R.id.txtexternal_free,
                5000 * BLOCK, 3500 * BLOCK, 1500 * BLOCK);
        assertEquals(View.VISIBLE, status.findViewById(R.id.llExternal_Memory).getVisibility());

        // The wheels show free shares: 25 % RAM, 400 / 1000 = 40 % internal and 1500 / 5000 = 30 %
        // external; waitFor pumps the looper while they are written.
        Phone.waitFor(() -> wheelText(status, R.id.progressBar_ram).equals("25 %")
                && wheelText(status, R.id.progressBar_intarnal).equals("40 %")
                && wheelText(status, R.id.progressBar_external).equals("30 %"));
    }

    @Test
    public void externalSectionIsHiddenWhenItMirrorsInternalStorage() throws Exception {
        // External storage reports the same counts as internal, which hides its section.
        Phone.storage(1000, 400, 1000, 400);
        // With the permission already granted, the click starts the status screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        M_B_Main_Page main = mainPage();

        main.findViewById(R.id.imgMemory_Status).performClick();
        Activity status = Robolectric.buildActivity(M_B_Memory_Status.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals(View.INVISIBLE, status.findViewById(R.id.llExternal_Memory).getVisibility());
        assertTexts(status, R.id.txtinternal_total, R.id.txtinternal_used, R.id.txtinternal_free,
                1000 * BLOCK, 600 * BLOCK, 400 * BLOCK);
        // The RAM wheel is only checked for having some text.
        Phone.waitFor(() -> wheelText(status, R.id.progressBar_intarnal).equals("40 %")
                && !wheelText(status, R.id.progressBar_ram).isEmpty());
    }

    /**
     * Builds the main page and stops its start-up timer so it does not run during the test.
     */
    private static M_B_Main_Page mainPage() {
        M_B_Main_Page main = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
        Phone.stopStartUp(main);
        return main;
    }

    private static void assertTexts(Activity a, int total, int used, int free,
                                    long totalBytes, long usedBytes, long freeBytes) {
        assertEquals("Total " + size(totalBytes), text(a, total));
        assertEquals("Used " + size(usedBytes), text(a, used));
        assertEquals("Free " + size(freeBytes), text(a, free));
    }

    private static String size(long bytes) {
        return M_B_Main_Page.humanReadableByteCount(bytes, true);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the wheel's private text field by reflection.
     */
    private static String wheelText(Activity a, int id) {
        return ReflectionHelpers.getField(a.findViewById(id), "text");
    }
}
