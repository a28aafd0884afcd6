/*
 * Checks the antivirus entry of the main page. Without the storage permission, a tap on
 * btn_applock asks for READ_EXTERNAL_STORAGE with request code 400, and a granted result opens
 * AntivirusScan. With the permission already granted, the scan opens at once. The first test then
 * runs AntivirusScan on a known tree of files.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.free.antivirus.AntivirusScan;
import android.free.antivirus.widgets.DawlProgressBar;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AntivirusTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private M_B_Main_Page main;

    @Before
    public void setUp() {
        Phone.freeRam(50);
        main = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
    }

    @After
    public void tearDown() {
        Phone.stopStartUp(main);
    }

    @Test
    public void scanCountsTheFilesOfExternalStorage() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Five files are created, three of them in nested folders, so the count of 5 holds only if
        // the scan walks subfolders as well as the top level.
        for (String path : new String[] {"a.txt", "Music/b.mp3", "Music/Live/c.mp3", "DCIM/Camera/d.jpg", "e.apk"}) {
            File f = new File(root, path);
            f.getParentFile().mkdirs();
            assertTrue(f.createNewFile());
        }

        main.findViewById(R.id.btn_applock).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(400, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS. Taking it off the queue here means the next read gets
        // AntivirusScan.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());

        main.onRequestPermissionsResult(400, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AntivirusScan.class.getName(), intent.getComponent().getClassName());

        AntivirusScan scan = Robolectric.buildActivity(AntivirusScan.class, intent).setup().get();
        TextView text = scan.findViewById(R.id.txtScan);
        DawlProgressBar bar = scan.findViewById(R.id.pbScan);
        // The count is set by the scan's background task when it finishes, so the test waits for
        // the text instead of reading it at once.
        Phone.waitFor(() -> text.getText().toString().equals("Files scanned: 5"));
        // Max 5 comes from the first progress update, and progress 5 from the last of the five
        // per-file steps.
        assertEquals(5, bar.getMax());
        assertEquals(5, bar.getProgress());
    }

    @Test
    public void grantedPermissionOpensTheScanDirectly() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        main.findViewById(R.id.btn_applock).performClick();
        assertEquals(AntivirusScan.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
