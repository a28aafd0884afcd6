package com.peldatec.cleaner.phonecooler.antivirus;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: what the phone reports (RAM, storage) and waiting for the app's own threads. */
final class Phone {
    private Phone() {
    }

    /** Total RAM as the app reads it (first line of /proc/meminfo). */
    static long totalRam() {
        return M_B_Main_Page.getTotalRAM();
    }

    /** Sets the available RAM to the given share of the total (rounded up, so the app's share is exact). */
    static long freeRam(int percent) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.totalMem = totalRam();
        mi.availMem = (totalRam() * percent + 99) / 100;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        return mi.availMem;
    }

    /** Cancels the main page's start-up timer, for a test that doesn't wait for it. */
    static void stopStartUp(M_B_Main_Page page) {
        ReflectionHelpers.<Timer>getField(page, "timer_main_page").cancel();
        M_B_Main_Page.pw_ram = null;
    }

    /** Internal and external storage, in 4096-byte blocks. */
    static void storage(int dataBlocks, int dataFree, int externalBlocks, int externalFree) {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), dataBlocks, dataFree, dataFree);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), externalBlocks, externalFree, externalFree);
    }

    /** Runs the main looper (and its clock) until the condition holds, for up to 15 s of real time. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        if (!condition.call()) throw new AssertionError("timed out");
    }
}
