/*
 * Gathers values and helpers shared across the app: asset font paths with a loader that builds a
 * Typeface from them, the display width, a guarded start of BatteryService, and pass-throughs to
 * the RAM and byte-formatting helpers of M_B_Main_Page. It also gives StatFs byte counts for the
 * internal data directory and for external storage, each computed as block count times block size
 * for one path.
 */
package com.peldatec.cleaner.phonecooler.antivirus.data;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.StatFs;

import com.peldatec.cleaner.phonecooler.antivirus.BatteryService;
import com.peldatec.cleaner.phonecooler.antivirus.M_B_Main_Page;

/**
 * Values and helpers shared by the screens and the memory service.
 */
public class Constant_Data {
    public static final String font_COPRGTB = "fonts/COPRGTB.TTF";
    public static final String font_COPRGTL = "fonts/COPRGTL.TTF";
    /**
     * Read once when the class is first loaded, from the system display metrics, so it holds the
     * full display width in pixels and is not recomputed here after a rotation.
     */
    public static int screenwidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static Typeface font_style(Context context, String font) {
        return Typeface.createFromAsset(context.getAssets(), font);
    }

    /**
     * Starts BatteryService unless it is already running.
     */
    public static void connectToBatteryService(Context context) {
        if (!BatteryService.isRunning) {
            context.startService(new Intent(context, BatteryService.class));
        }
    }

    public static String humanReadableByteCount(long bytes, boolean si) {
        return M_B_Main_Page.humanReadableByteCount(bytes, si);
    }

    public static long getTotalRAM() {
        return M_B_Main_Page.getTotalRAM();
    }

    /**
     * Total bytes of internal storage.
     */
    public static long getTotalMemory() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // The cast to long comes before the multiply, so the product is not taken in int:
        // 2,000,000 blocks of 4096 bytes is about 8.2 billion, well past the int limit.
        return (long) stat.getBlockCount() * stat.getBlockSize();
    }

    /**
     * Bytes of internal storage available to the app.
     */
    public static long getFreeMemory() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }

    public static boolean externalMemoryAvailable() {
        // The two external size methods below call StatFs without checking this state themselves.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getTotalExternalMemorySize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return (long) stat.getBlockCount() * stat.getBlockSize();
    }

    public static long getAvailableExternalMemorySize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return (long) stat.getAvailableBlocks() * stat.getBlockSize();
    }
}
