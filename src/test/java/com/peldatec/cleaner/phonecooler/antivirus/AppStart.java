/*
 * Runs the whole app start as one Robolectric test and prints what the main page shows. Memory
 * figures come from the host's /proc/meminfo and disk figures from the host file system, so the
 * printed numbers and the screenshot vary from machine to machine. The launcher activity is looked
 * up from the package's launch intent instead of being named. The requested service is built by
 * hand, because Robolectric only records startService calls.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (README): Robolectric plays the phone. It gives the device this machine's memory and
 * disk figures, starts the launcher activity, lets the start-up timer and the dial run, starts the
 * service that the app asked for with a battery-changed broadcast, then prints the main page's
 * texts and writes target/main_page.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            String[] f = line.split("\\s+");
            // A meminfo line reads like MemTotal: 16384000 kB, so the second field is in kibibytes
            // and is multiplied by 1024 to give bytes.
            if (f[0].equals("MemTotal:")) mi.totalMem = Long.parseLong(f[1]) * 1024;
            if (f[0].equals("MemAvailable:")) mi.availMem = Long.parseLong(f[1]) * 1024;
        }
        shadowOf(am).setMemoryInfo(mi);
        registerDisk(Environment.getDataDirectory());
        registerDisk(Environment.getExternalStorageDirectory());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends android.app.Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        android.app.Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // The start-up timer (3 s) and the dial's sweep run on threads of their own, in real time.
        for (int i = 0; i < 60 && shadowOf(app).peekNextStartedService() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                .asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
        // The service reacts to battery-changed broadcasts. One is sent with level 80 and the main
        // looper is idled, so the receiver updates the page before it is printed.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80));
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main_page.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main_page.png");
    }

    private static void registerDisk(File dir) {
        // When the directory does not exist on the host, the figures of the root file system are
        // used instead, still registered under dir.
        File disk = dir.exists() ? dir : new File("/");
        long block = 4096;
        // Counts are registered in 4096-byte blocks; a 256 GB disk, for example, gives 62,500,000
        // blocks.
        ShadowStatFs.registerStats(dir, (int) (disk.getTotalSpace() / block),
                (int) (disk.getFreeSpace() / block), (int) (disk.getUsableSpace() / block));
    }

    /** Prints the text of every shown view: TextViews, and views that draw a text of their own. */
    private static void printTexts(View v) {
        // Hidden and gone views are skipped, together with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        } else if (hasTextField(v)) {
            // Views such as ProgressWheel keep their text in a private String field named text,
            // which is read here by reflection.
            System.out.println(v.getClass().getSimpleName() + ": " + ReflectionHelpers.getField(v, "text"));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }

    private static boolean hasTextField(View v) {
        try {
            // getDeclaredField looks only at the view's own class, so a text field inherited from
            // a superclass is not found.
            return v.getClass().getDeclaredField("text").getType() == String.class;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
