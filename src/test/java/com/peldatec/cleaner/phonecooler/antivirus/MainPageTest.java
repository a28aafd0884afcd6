/*
 * Robolectric tests of the main page: the start-up dial sweep, the BatteryService it starts
 * writing the free-RAM share onto the dial, the boost button killing running packages and toasting
 * the memory and cache it released, the exit dialog, a refused storage permission, and the byte
 * and total-RAM helpers. Most tests first fix available RAM through Phone.freeRam, build the
 * activity, then let Phone.waitFor pump the main looper until the page's own threads have started
 * the service or shown a toast. The dial is the static M_B_Main_Page.pw_ram, read by reflection,
 * and the static flags shared with BatteryService and the package-manager shadow are reset after
 * each test.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    /**
     * Robolectric's application, used to inspect started services and to reach the system services
     * whose shadows the tests configure.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * BatteryService.isRunning and ShadowPhonePackageManager.refused are static, so they are
     * cleared here to keep one test's service start or refusal mode from leaking into the next.
     */
    @After
    public void tearDown() {
        BatteryService.isRunning = false;
        ShadowPhonePackageManager.refused = false;
    }

    /**
     * Reads a private field of the static dial pw_ram, such as its sweep progress or its text, so
     * pw_ram must still be set when it is called.
     */
    private static Object dial(String field) {
        return ReflectionHelpers.getField(M_B_Main_Page.pw_ram, field);
    }

    @Test
    public void dialSweepsToFreeRamThenServiceWritesPercent() throws Exception {
        Phone.freeRam(40);
        Robolectric.buildActivity(M_B_Main_Page.class).setup();
        // Pumps the main looper until the page has started a service; the dial's progress is read
        // only after that.
        Phone.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // 144 is 40 % of 360.
        assertEquals(144, dial("progress"));

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BatteryService.class.getName(), service.getComponent().getClassName());
        // Runs the started service with the page's own intent; the battery broadcast then makes it
        // write the free share as text, and idling the main looper delivers that broadcast before
        // the check.
        Robolectric.buildService(BatteryService.class, service).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40 %", dial("text"));
    }

    @Test
    public void boostKillsRunningPackagesAndToastsWhatWasReleased() throws Exception {
        // before is the available RAM in bytes at 31 %, the first reading that the boost's memory
        // figure is measured against.
        long before = Phone.freeRam(31);
        M_B_Main_Page page = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
        Phone.waitFor(() -> shadowOf(app).peekNextStartedService() != null);

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Four processes: two registered packages with caches of 3,000,000 and 1,250,000 bytes, a
        // second maps process with an empty package list, and an unregistered "org.demo.maps:sync"
        // whose size query fails and adds nothing.
        shadowOf(am).setProcesses(Arrays.asList(
                running("com.example.maps", 3_000_000),
                new ActivityManager.RunningAppProcessInfo("com.example.maps:remote", 1001, new String[0]),
                running("com.example.chat", 1_250_000),
                new ActivityManager.RunningAppProcessInfo("org.demo.maps:sync", 1002, new String[0])));

        page.findViewById(R.id.txtboost).performClick();
        // Raising available RAM to 48 % after the click makes the toast's memory figure after −
        // before, 17 % of total.
        long after = Phone.freeRam(48);
        Phone.waitFor(() -> ShadowToast.getLatestToast() != null);

        // The shadow reports the last package passed to killBackgroundProcesses, so the final
        // process was killed under its name with the ":sync" suffix cut off.
        assertEquals("org.demo.maps", shadowOf(am).getBackgroundPackage());
        // The cache part sums only the registered packages: 3,000,000 + 1,250,000 = 4,250,000
        // bytes, which the SI format writes as "4.25 MB".
        assertEquals(Constant_Data.humanReadableByteCount(after - before, true) + " Memory, "
                        + Constant_Data.humanReadableByteCount(3_000_000 + 1_250_000, true) + " Cache released",
                ShadowToast.getTextOfLatestToast());
        assertEquals("48 %", dial("text"));
        // 48 % of 360 is 172.8, and the dial holds 172.
        assertEquals(172, dial("progress"));
    }

    @Test(timeout = 120_000)
    public void boostGoesOnWhenThePhoneRefusesPackageSizes() throws Exception {
        // In refusal mode every size query fails at once with null stats, yet the boost must still
        // finish and kill each package.
        ShadowPhonePackageManager.refused = true;
        Phone.freeRam(40);
        M_B_Main_Page page = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
        Phone.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Arrays.asList(running("com.example.maps", 3_000_000), running("com.example.chat", 0)));

        page.findViewById(R.id.txtboost).performClick();
        Phone.waitFor(() -> ShadowToast.getLatestToast() != null);
        // chat is the final entry, so the boost went through the whole list despite the failed
        // queries.
        assertEquals("com.example.chat", shadowOf(am).getBackgroundPackage());
        // A timeout only interrupts the main thread, and Boost logs the interrupt and goes on.
        assertTrue(ShadowLog.getLogsForTag("InterruptedException").isEmpty());
        // With sizes refused no cache counts, and available RAM did not change, so the toast
        // carries only "0 B" of cache and the dial keeps "40 %".
        assertEquals("0 B Cache released", ShadowToast.getTextOfLatestToast());
        assertEquals("40 %", dial("text"));
    }

    /**
     * Registers a package with a PackageStats carrying the given cache size, which the
     * package-manager shadow hands back on a size query, and returns a process (pid 1000) whose
     * package list holds that one name.
     */
    private ActivityManager.RunningAppProcessInfo running(String name, long cache) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        PackageStats stats = new PackageStats(name);
        stats.cacheSize = cache;
        shadowOf(app.getPackageManager()).addPackage(info, stats);
        return new ActivityManager.RunningAppProcessInfo(name, 1000, new String[] {name});
    }

    @Test
    public void boostWithNothingFreedToastsTheCacheOnly() throws Exception {
        Phone.freeRam(40);
        M_B_Main_Page page = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
        Phone.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        // No processes are set, so nothing is killed, free RAM stays at 40 % and the cache sum is
        // 0 bytes, giving "0 B".
        page.findViewById(R.id.txtboost).performClick();
        Phone.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("0 B Cache released", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAsksBeforeExitAndNoLeavesThePageWorking() throws Exception {
        Phone.freeRam(40);
        M_B_Main_Page page = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
        // The back key only opens the confirmation dialog; pressing No must leave the page
        // running, its start-up going on to start the service and sweep the dial to 144.
        page.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit application..?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(page.isFinishing());
        Phone.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(View.VISIBLE, M_B_Main_Page.pw_ram.getVisibility());
        assertEquals(144, dial("progress"));

        // A second No, then a boost with RAM raised to 60 %, shows the page still works fully
        // after the dialog.
        page.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        page.findViewById(R.id.txtboost).performClick();
        Phone.freeRam(60);
        Phone.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" Cache released"));
        assertEquals("60 %", dial("text"));

        // Yes finishes the page, and once the looper runs, the static dial reference is null.
        page.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertNull(M_B_Main_Page.pw_ram);
    }

    @Test
    public void deniedStoragePermissionToastsAndFinishesForBothScreens() {
        // Each pair is a button and the request code its storage request must carry: 200 for
        // memory status and 400 for app lock.
        int[][] cases = {{R.id.imgMemory_Status, 200}, {R.id.btn_applock, 400}};
        for (int[] c : cases) {
            M_B_Main_Page page = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
            page.findViewById(c[0]).performClick();
            assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                    shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
            assertEquals(c[1], shadowOf(page).getLastRequestedPermission().requestCode);
            page.onRequestPermissionsResult(c[1], new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals("Until you grant the permission", ShadowToast.getTextOfLatestToast());
            assertTrue(page.isFinishing());
            // Cancels this page's start-up timer and clears pw_ram before the next page is built.
            Phone.stopStartUp(page);
        }
    }

    @Test
    public void byteCountsChangeUnitAtTheirBase() {
        // With SI units the base is 1000 and with binary units 1024: 999 and 1023 stay in bytes,
        // the base itself becomes 1.00 of the next unit, 1,500,000 / 1000² = 1.50 MB and 2²⁰ =
        // 1.00 MiB.
        assertEquals("999 B", M_B_Main_Page.humanReadableByteCount(999, true));
        assertEquals("1.00 kB", M_B_Main_Page.humanReadableByteCount(1000, true));
        assertEquals("1023 B", M_B_Main_Page.humanReadableByteCount(1023, false));
        assertEquals("1.00 KiB", M_B_Main_Page.humanReadableByteCount(1024, false));
        assertEquals("1.50 MB", M_B_Main_Page.humanReadableByteCount(1_500_000, true));
        assertEquals("1.00 MiB", M_B_Main_Page.humanReadableByteCount(1L << 20, false));
    }

    @Test
    public void totalRamIsTheFirstMeminfoLineInBytes() throws Exception {
        // Reads the host machine's /proc/meminfo, so the test needs a host that has that file.
        String first = Files.readAllLines(Paths.get("/proc/meminfo")).get(0);
        assertTrue(first.startsWith("MemTotal:"));
        // Keeping only the digits turns a line such as "MemTotal: 8000000 kB" into 8000000, the
        // total in kilobytes; getTotalRAM must return that times 1024.
        long kb = Long.parseLong(first.replaceAll("[^0-9]", ""));
        assertEquals(kb * 1024, M_B_Main_Page.getTotalRAM());
    }
}
