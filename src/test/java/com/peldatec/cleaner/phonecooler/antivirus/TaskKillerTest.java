/*
 * Robolectric tests for the task-killer screen M_B_Task_Killer: running processes and their
 * package sizes are faked through the shadowed PackageManager and ActivityManager, the screen
 * lists them, and kills are recorded by KillRecorder. The running helper registers each package
 * and passes the full process list again, so processes appear in call order. rows, ticks and
 * column rebuild row views from the adapter to read names, sizes, times and check-box states.
 * Static state, the killed set and ShadowPhonePackageManager.refused, is reset before each test.
 * Results appear asynchronously, so each test hands Phone.waitFor a condition before reading them.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TaskKillerTest.KillRecorder.class)
public class TaskKillerTest {
    /**
     * Package name the screen must neither list nor kill, as the second test asserts.
     */
    private static final String EXEMPT = "com.guruinfomedia.memory.cache";

    /** Robolectric keeps only the last killed package; this keeps them all. */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        /**
         * Static so the shadow and the tests share it; set equality ignores order, and repeated
         * kills of one package collapse into one entry.
         */
        static final Set<String> killed = new LinkedHashSet<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
            // Calling super keeps Robolectric's own record of the kill as well.
            super.killBackgroundProcesses(packageName);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();
    /**
     * Every process registered so far, in registration order, which fixes the expected row order.
     */
    private final List<RunningAppProcessInfo> processes = new ArrayList<>();

    @Before
    public void clearKills() {
        KillRecorder.killed.clear();
        // A static flag outlives a test, so it is reset here; left true, later tests would see
        // package sizes refused.
        ShadowPhonePackageManager.refused = false;
    }

    @Test
    public void listsTheRunningProcessesTickedAndKillsTheTickedOnes() throws Exception {
        // Fixed update time, formatted below with the pattern the rows are expected to use.
        long updated = 1_600_000_000_000L;
        Drawable mapsIcon = new ColorDrawable(0xFF0000FF);
        // Maps totals code plus data 3,000,000 + 500,000 = 3,500,000 bytes, about 3.34 MiB, shown
        // as "3 MB"; Chat's 800,000 bytes are 781.25 KiB, shown as "781 KB".
        running("com.example.maps", "Maps", 3_000_000, 500_000, 2048, updated, mapsIcon);
        running("com.example.chat", "Chat", 800_000, 0, 10240, updated, new ColorDrawable(0xFF00FF00));

        M_B_Main_Page main = Robolectric.buildActivity(M_B_Main_Page.class).setup().get();
        Phone.stopStartUp(main);
        main.findViewById(R.id.imgTask_Killer).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        M_B_Task_Killer killer = Robolectric.buildActivity(M_B_Task_Killer.class, started).setup().get();
        ListView list = killer.findViewById(R.id.lstdata);
        Phone.waitFor(() -> rows(list).size() == 2);

        String time = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(updated);
        assertEquals(Arrays.asList("Maps", "Chat"), column(list, R.id.row_txtAppName));
        assertEquals(Arrays.asList("3 MB", "781 KB"), column(list, R.id.row_txtCodeSize));
        assertEquals(Arrays.asList(time, time), column(list, R.id.row_txtupdateTime));
        assertSame(mapsIcon, ((ImageView) rows(list).get(0).findViewById(R.id.row_imgIcon)).getDrawable());
        // Every listed row starts ticked.
        assertEquals(Arrays.asList(true, true), ticks(list));

        // imgselectAll toggles all rows: the first click unticks both, the second ticks both
        // again; clicking a single row toggles only that row.
        killer.findViewById(R.id.imgselectAll).performClick();
        assertEquals(Arrays.asList(false, false), ticks(list));
        killer.findViewById(R.id.imgselectAll).performClick();
        assertEquals(Arrays.asList(true, true), ticks(list));
        rows(list).get(1).performClick();
        assertEquals(Arrays.asList(true, false), ticks(list));

        killer.findViewById(R.id.txtKill_Selected).performClick();
        Phone.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(Collections.singleton("com.example.maps"), KillRecorder.killed);
        // The toast reports 2,048 + 10,240 = 12,288 bytes, the cache of both listed rows, written
        // in units of 1,000 as "12.29 kB"; afterwards all rows are ticked again.
        assertEquals("12.29 kB Cache released", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(true, true), ticks(list));
    }

    @Test
    public void sizeTurnsToMegabytesOnlyAboveOneMebibyteAndTheExemptProcessIsNeverListedOrKilled() throws Exception {
        // Exact totals 1,048,576 bytes, exactly one MiB, and shows "1024 KB"; Above totals
        // 1,048,000 + 577 = 1,048,577 bytes and shows "1 MB", so code and data are summed and
        // megabytes start only strictly above one MiB.
        running("com.example.exact", "Exact", 1_048_576, 0, 0, 0, null);
        // EXEMPT sits between the two; it must vanish from the list while the others keep their
        // order.
        running(EXEMPT, "Memory cache", 0, 0, 0, 0, null);
        running("com.example.above", "Above", 1_048_000, 577, 0, 0, null);

        M_B_Task_Killer killer = Robolectric.buildActivity(M_B_Task_Killer.class).setup().get();
        ListView list = killer.findViewById(R.id.lstdata);
        Phone.waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Exact", "Above"), column(list, R.id.row_txtAppName));
        assertEquals(Arrays.asList("1024 KB", "1 MB"), column(list, R.id.row_txtCodeSize));

        killer.findViewById(R.id.txtKill_Selected).performClick();
        Phone.waitFor(() -> ShadowToast.getLatestToast() != null);
        // With the default ticks both listed packages are killed but EXEMPT is not, and the list
        // keeps the same rows afterwards.
        assertEquals(new LinkedHashSet<>(Arrays.asList("com.example.exact", "com.example.above")), KillRecorder.killed);
        assertEquals(Arrays.asList("Exact", "Above"), column(list, R.id.row_txtAppName));
    }

    @Test
    public void scanAndKillGoOnWhenThePhoneRefusesPackageSizes() throws Exception {
        // With sizes refused, rows show "0 KB" and the kill toast "0 B Cache released", yet
        // listing and killing still complete.
        ShadowPhonePackageManager.refused = true;
        running("com.example.maps", "Maps", 3_000_000, 0, 2048, 0, null);
        running("com.example.chat", "Chat", 800_000, 0, 10240, 0, null);
        M_B_Task_Killer killer = Robolectric.buildActivity(M_B_Task_Killer.class).setup().get();
        ListView list = killer.findViewById(R.id.lstdata);
        Phone.waitFor(() -> rows(list).size() == 2);
        assertEquals(Arrays.asList("0 KB", "0 KB"), column(list, R.id.row_txtCodeSize));

        killer.findViewById(R.id.txtKill_Selected).performClick();
        Phone.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("0 B Cache released", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingTheScanMidwayLeavesSelectAllAndKillWorking() throws Exception {
        running("com.example.maps", "Maps", 3_000_000, 0, 2048, 0, null);
        running("com.example.chat", "Chat", 800_000, 0, 10240, 0, null);
        // A task queued first on ShadowPhonePackageManager.BINDER blocks on binderHeld until the
        // dialog has been cancelled and the main looper idled, so the cancel lands while that task
        // still holds BINDER.
        CountDownLatch binderHeld = new CountDownLatch(1);
        ShadowPhonePackageManager.BINDER.execute(() -> {
            try {
                binderHeld.await();
            } catch (InterruptedException ignored) {
            }
        });
        M_B_Task_Killer killer = Robolectric.buildActivity(M_B_Task_Killer.class).setup().get();
        // Two "packageName" log entries mark that the scan has reached both packages before the
        // progress dialog is cancelled.
        Phone.waitFor(() -> ShadowLog.getLogsForTag("packageName").size() == 2);
        ShadowDialog.getLatestDialog().cancel();
        // Idling the main looper runs whatever the cancel posted before the blocked task is
        // released.
        shadowOf(Looper.getMainLooper()).idle();
        binderHeld.countDown();
        // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in submission order, so this empty
        // task finishing within 15 seconds shows that AsyncTask work queued before it has ended.
        FutureTask<Void> scanEnded = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(scanEnded);
        scanEnded.get(15, TimeUnit.SECONDS);

        ListView list = killer.findViewById(R.id.lstdata);
        killer.findViewById(R.id.imgselectAll).performClick();
        // After the cancelled scan no adapter is set and select-all must not create one; Kill
        // Selected then fills the list with both rows again.
        assertNull(list.getAdapter());
        killer.findViewById(R.id.txtKill_Selected).performClick();
        Phone.waitFor(() -> rows(list).size() == 2);
    }

    /**
     * Registers an installed package with the given label, sizes, update time and optional icon,
     * then adds a running process for it with pid 1000 plus its index; the label goes in
     * nonLocalizedLabel, which loadLabel returns when set.
     */
    private void running(String name, String label, long code, long data, long cache, long updated, Drawable icon) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.lastUpdateTime = updated;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        info.applicationInfo.nonLocalizedLabel = label;
        PackageStats stats = new PackageStats(name);
        stats.codeSize = code;
        stats.dataSize = data;
        stats.cacheSize = cache;
        shadowOf(pm).addPackage(info, stats);
        if (icon != null) shadowOf(pm).setApplicationIcon(name, icon);
        processes.add(new RunningAppProcessInfo(name, 1000 + processes.size(), new String[] {name}));
        // setProcesses replaces the shadow's list, so the whole accumulated list is passed each
        // time.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    /**
     * Builds each row's view from the adapter instead of reading ListView children, so layout need
     * not have run; a missing adapter yields an empty list, letting wait conditions run before the
     * scan sets one.
     */
    private static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        if (list.getAdapter() == null) return rows;
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getView(i, null, list));
        return rows;
    }

    private static List<Boolean> ticks(ListView list) {
        List<Boolean> ticks = new ArrayList<>();
        for (View row : rows(list)) {
            // A row counts as ticked when its check-box drawable was created from
            // R.drawable.chk_on_.
            ImageView box = row.findViewById(R.id.imgIcon_checkbox);
            ticks.add(shadowOf(box.getDrawable()).getCreatedFromResId() == R.drawable.chk_on_);
        }
        return ticks;
    }

    /**
     * Text of the view with this id in each row, in row order.
     */
    private static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) texts.add(((TextView) row.findViewById(id)).getText().toString());
        return texts;
    }
}
