/*
 * Shows free RAM as a share of total RAM on a progress wheel and runs a "boost" that asks the
 * package manager to free storage, adds up app cache sizes, kills background processes and then
 * reports what was released. onCreate reads display preferences and works out the percentage from
 * the /proc/meminfo total and the ActivityManager free-memory figure. It then schedules a timer
 * that, after 3 seconds, runs once on the main thread and starts a worker thread that animates the
 * wheel. The boost button schedules a second one-shot timer that does the reflective calls after 7
 * seconds and then redraws the wheel. onResume reapplies colours, while the other buttons open
 * further screens, some only after a storage-permission request and with an interstitial ad.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.free.antivirus.AntivirusScan;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;
import com.peldatec.cleaner.phonecooler.antivirus.data.ProgressWheel;
import com.peldatec.cleaner.phonecooler.antivirus.data.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

public class M_B_Main_Page extends ActionBarActivity {
    /**
     * Static, so it is shared by every instance of this activity. The worker thread checks it for
     * null before each use because the exit dialog clears it.
     */
    public static ProgressWheel pw_ram;
    /**
     * Passed as the first argument to the reflectively found freeStorage method during a boost.
     */
    private static final long CACHE_APP = Long.MAX_VALUE;
    private Handler handler;
    Button btn_antivirus;
    AdView mAdView;
    private ActivityManager activityManager;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Free memory as a whole percent of total memory. The wheel's target angle is derived from it
     * as 360 * percentage / 100.
     */
    private int percentage;
    private Timer timer_main_page;
    private TimerTask timerTask_main_page;
    private long availableBytes;
    private int free_Space_Color;
    private int used_Space_Color;
    private Animation anim_cycle_anti, animFadein_out;
    private ImageView imgcenter_img, imgcenter_back_image;
    private Button txtboost;
    /**
     * Running sum of the cache bytes reported by stats callbacks during the current boost. Each
     * boost click resets it to 0.
     */
    private long cacheSize = 0;
    private Button imgMemory_Status;
    private Button imgSystem_info;
    private Button imgTask_Killer;
    private Button imgsetting;
    /**
     * True while the animation worker runs, so the 3-second timer task does not start a second
     * worker.
     */
    private boolean running;
    /**
     * Step counter for the worker loop. It runs from 0 up to 361 and must be reset to 0 before the
     * worker is started again.
     */
    private int progress = 0;
    private int free_color_code, used_color_code;
    private Timer timer_main_page_boost;
    private TimerTask timerTask_main_page_boost;
    /**
     * old_availableBytes is the free-memory reading taken before a boost, and
     * save_old_availableBytes is how much that reading grew.
     */
    private long old_availableBytes, save_old_availableBytes;
    /**
     * 1 means the wheel text shows a percent; any other value shows free memory in bytes.
     */
    private int display_Style_Unit;
    private boolean display_Style_flag;
    private long total_ram;
    private int devicesize_flag;
    private InterstitialAd mInterstitialAd;

    /**
     * Returns the first line of /proc/meminfo and logs the rest of the file in 1024-byte chunks.
     * If the file cannot be opened, it returns null.
     */
    public static String getTotalRAM_old() {
        RandomAccessFile reader;
        String load = null;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();
            byte[] b = new byte[1024];
            while (reader.read(b) != -1) {
                Log.e("getTotalRAM_old", new String(b));
            }
            reader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return load;
    }

    /**
     * Shifts the value right by 10 bits per unit, dropping any fraction, and stops at GB. It then
     * puts a comma before every third digit counted from the right. For example, 1,500,000,000,000
     * shifts three times to 1396 and gives "1,396GB". 5,000,000 shifts twice to 4 and gives "4MB".
     */
    public static String formatSize(long v) {
        String[] z = {"", "KB", "MB", "GB"};
        int i = 0;
        while (v >= 1024 && i < z.length - 1) {
            i++;
            v >>= 10;
        }
        StringBuilder s = new StringBuilder(Long.toString(v));
        int g = s.length() - 3;
        while (g > 0) {
            s.insert(g, ',');
            g = g - 3;
        }
        s.append(z[i]);
        return s.toString();
    }

    /**
     * Picks the exponent as the floor of log(bytes) / log(unit), then divides by unit^exp. For
     * example, 2,500,000 with si gives exp 2, prefix "M" and "2.50 MB". 2048 without si gives
     * "2.00 KiB". Values below the unit, negatives included, come back as plain " B" text. The
     * decimal separator follows the default locale.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.2f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Fills a new MemoryInfo from the system ActivityManager and returns its availMem field in
     * bytes.
     */
    public static long available_mem(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long availableBytes = mi.availMem;
        Log.e("availableBytes", "" + availableBytes);
        return availableBytes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are read before the layout so the wheel can be coloured at once. The colour
        // defaults come from resources when nothing has been saved.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        free_color_code = getResources().getColor(R.color.bar_bg_color);
        used_color_code = getResources().getColor(R.color.rim_bg_color);
        devicesize_flag = preferences.getInt("devicesize_flag", 2);
        display_Style_Unit = preferences.getInt("display_Style_Unit", 1);
        free_Space_Color = preferences.getInt("free_Space_Color", free_color_code);
        used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);
        Log.e("devicesize_flag", "" + devicesize_flag);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.main_screen);
        // Creates mInterstitialAd. The click handlers and onBackPressed call isLoaded on it, so it
        // must exist before they can run.
        InterstitialAdmob();
        mAdView = (AdView) findViewById(R.id.adVm);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner stays in its layout visibility until an ad has loaded, and only then is it
        // made visible.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        activityManager = (ActivityManager) getSystemService(
                ACTIVITY_SERVICE);
        // Both values are in bytes. Multiplying by 100 in long arithmetic before dividing keeps
        // precision. For example, 700,000,000 free of 2,000,000,000 total gives 35.
        total_ram = getTotalRAM();
        Log.e("total_ram", "" + humanReadableByteCount(total_ram, true));
        availableBytes = available_mem(this);
        Log.e("availableBytes", "" + humanReadableByteCount(availableBytes, true));
        percentage = (int) ((availableBytes * 100) / total_ram);
        imgcenter_img = (ImageView) findViewById(R.id.imgcenter_img);
        imgcenter_back_image = (ImageView) findViewById(R.id.imgcenter_back_image);
        txtboost = (Button) findViewById(R.id.txtboost);
        pw_ram = (ProgressWheel) findViewById(R.id.progressBarTwo);
        btn_antivirus = (Button) findViewById(R.id.btn_applock);
        // Bar and rim colours come from preferences here. onResume applies them again after the
        // settings screen may have changed them.
        pw_ram.setBarColor(free_Space_Color);
        pw_ram.setRimColor(used_Space_Color);
        pw_ram.setText("");
        imgMemory_Status = (Button) findViewById(R.id.imgMemory_Status);
        imgSystem_info = (Button) findViewById(R.id.imgSystem_info);
        imgTask_Killer = (Button) findViewById(R.id.imgTask_Killer);
        imgsetting = (Button) findViewById(R.id.imgsetting);
        animFadein_out = AnimationUtils.loadAnimation(this, R.anim.tween);
        imgcenter_img.startAnimation(animFadein_out);

        anim_cycle_anti = AnimationUtils.loadAnimation(this, R.anim.rotate);
        imgcenter_back_image.startAnimation(anim_cycle_anti);


        // Created on the main thread, so runnables posted to it from timer threads can touch
        // views.
        handler = new Handler();
        if (timer_main_page != null) {
            timer_main_page.cancel();
        }
        // Runs on a worker thread. It calls incrementProgress(percentage) 361 times, 5 ms apart,
        // which takes about 1.8 seconds. It then sets the wheel to the final angle, so 35 percent
        // gives 126 degrees.
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                running = true;
                while (progress < 361) {
                    if (pw_ram != null) {
                        pw_ram.incrementProgress(percentage);
                    }
                    progress += 1;
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                final int deg_val = (360 * percentage) / 100;
                if (pw_ram != null) {
                    pw_ram.setProgress(deg_val);
                }
                // Called after the wheel animation has finished and before running is cleared.
                Constant_Data.connectToBatteryService(M_B_Main_Page.this);
                running = false;
            }
        };
        // Scheduled with a period, but it cancels its own timer on its first run, so the body runs
        // once after the 3-second delay. The view work is posted to the main thread.
        timerTask_main_page = new TimerTask() {
            public void run() {
                if (timer_main_page != null) {
                    timer_main_page.cancel();
                }
                handler.post(new Runnable() {
                    public void run() {
                        // Clicks are blocked only while this posted block runs. They are enabled
                        // again at its end, while the worker may still be animating.
                        txtboost.setClickable(false);
                        imgcenter_img.setImageResource(R.drawable.image_200x200);
                        imgcenter_back_image.setImageResource(R.drawable.image_300x300);
                        imgcenter_img.setVisibility(View.INVISIBLE);
                        imgcenter_back_image.setVisibility(View.INVISIBLE);
                        if (pw_ram != null) {
                            pw_ram.setVisibility(View.VISIBLE);
                        }
                        // progress is reset before the worker starts because otherwise it would
                        // stay at 361 from a previous run and the loop would end at once. If a
                        // worker is already running, the wheel simply jumps to the final angle.
                        if (!running) {
                            progress = 0;
                            if (pw_ram != null) {
                                pw_ram.resetCount();
                            }
                            new Thread(r).start();
                        } else {
                            final int deg_val = (360 * percentage) / 100;
                            if (pw_ram != null) {
                                pw_ram.setProgress(deg_val);
                            }
                        }
                        txtboost.setClickable(true);
                    }
                });
            }

        };
        timer_main_page = new Timer();
        // Runs first after 3000 ms; the 100 ms period never fires because the task cancels its
        // timer.
        timer_main_page.schedule(timerTask_main_page, 3000, 100);

        txtboost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing cacheSize makes the toast report only this boost. Hiding the wheel and
                // replaying the centre animations shows the 7-second wait.
                cacheSize = 0;
                txtboost.setClickable(false);
                pw_ram.setVisibility(View.INVISIBLE);
                imgcenter_img.setImageResource(R.drawable.center_img);
                imgcenter_back_image.setImageResource(R.drawable.center_img);
                imgcenter_img.setVisibility(View.VISIBLE);
                imgcenter_back_image.setVisibility(View.VISIBLE);
                imgcenter_img.startAnimation(animFadein_out);
                imgcenter_back_image.startAnimation(anim_cycle_anti);
                ////////////Apps Cache Clear Code/////////////
                timerTask_main_page_boost = new TimerTask() {
                    public void run() {
                        if (timer_main_page_boost != null) {
                            timer_main_page_boost.cancel();
                        }
                        handler.post(new Runnable() {
                            public void run() {
                                PackageManager pm = getPackageManager();
                                // Look up the hidden method "freeStorage" by reflection
                                Method[] methods = pm.getClass().getDeclaredMethods();
                                // Only the first declared method named freeStorage is invoked,
                                // then the loop stops. If invoking it throws, the exception is
                                // swallowed and the boost goes on.
                                for (Method m : methods) {
                                    Log.e("methods", m.getName());
                                    if (m.getName().equals("freeStorage")) {
                                        try {
                                            m.invoke(pm, CACHE_APP, null);
                                        } catch (Exception e) {
                                        }
                                        break;
                                    }
                                }
                                // Every running process reported here is handled in turn by the
                                // loop below.
                                List<ActivityManager.RunningAppProcessInfo> procInfo = activityManager.getRunningAppProcesses();
                                Log.e("procInfo.size()", "" + procInfo.size());
                                // One fair permit is taken before each size query and returned
                                // inside that query's stats callback, or in the catch below when
                                // the query fails. Each process therefore waits until the previous
                                // result has arrived. This loop runs on the main thread.
                                final Semaphore codeSizeSemaphore = new Semaphore(1, true);
                                final Set<String> countedPackages = new HashSet<String>();
                                for (int i = 0; i < procInfo.size(); i++) {
                                    ActivityManager.RunningAppProcessInfo process = procInfo.get(i);
                                    String processName = process.processName;
                                    // The package is the part of the process name before the first
                                    // colon, so "com.example.app:remote" gives "com.example.app".
                                    String packageName = process.processName.split(":")[0];
                                    // Only a package's first process asks for its size, so its cache is
                                    // counted once however many of its processes run.
                                    if (countedPackages.add(packageName)) {
                                        try {
                                            // The permit taken here is returned either by the
                                            // stats callback or by the catch block, as the earlier
                                            // comment describes.
                                            codeSizeSemaphore.acquire();
                                        } catch (InterruptedException e) {
                                            Log.e("InterruptedException", "" + e.toString());
                                        }
                                        try {
                                            // Looked up with getMethod, so it must be a public
                                            // method with exactly a String and an observer
                                            // parameter. Any lookup or invoke failure lands in the
                                            // catch block below.
                                            final Method getPackageSizeInfo = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                                            getPackageSizeInfo.invoke(pm, packageName, new IPackageStatsObserver.Stub() {
                                                @Override
                                                public void onGetStatsCompleted(final PackageStats pStats, final boolean succeeded) throws RemoteException {
                                                    Log.e("pStats.cacheSize", "" + pStats.cacheSize);
                                                    // The reported cache size is added whatever the
                                                    // succeeded flag says.
                                                    cacheSize = cacheSize + pStats.cacheSize;
                                                    Log.e("cacheSize", "" + cacheSize);
                                                    codeSizeSemaphore.release();

                                                }
                                            });
                                        } catch (Exception e) {
                                            Log.e("codeSize", "" + e.toString());
                                            codeSizeSemaphore.release();
                                        }
                                    }
                                    // One process name is never killed. Every other process asks
                                    // the system to kill and restart its package, so a package
                                    // with several processes gets these calls once for each
                                    // process.
                                    if (!(processName.equals("com.guruinfomedia.memory.cache"))) {
                                        activityManager.killBackgroundProcesses(packageName);
                                        activityManager.restartPackage(packageName);
                                    }
                                }
                                ////////////Apps Cache Clear Code/////////////
                                ////////////Free Memory Code/////////////
                                try {
                                    // Pauses the main thread for 10 ms before memory is measured
                                    // again.
                                    Thread.sleep(10);
                                    // The baseline is the last stored field value, taken in
                                    // onCreate or in the previous boost. onResume's local reading
                                    // does not change it. For example, 700,000,000 rising to
                                    // 850,000,000 reports "150.00 MB".
                                    old_availableBytes = availableBytes;
                                    availableBytes = available_mem(M_B_Main_Page.this); //bytes of RAM available
                                    if (availableBytes > old_availableBytes) {
                                        save_old_availableBytes = availableBytes - old_availableBytes;
                                        Log.e("availableBytes", "" + humanReadableByteCount(availableBytes, true));
                                        Log.e("old_availableBytes", "" + humanReadableByteCount(old_availableBytes, true));
                                        Log.e("save_old_availableBytes", "" + humanReadableByteCount(save_old_availableBytes, true));
                                        // cacheSize holds only the callbacks that have arrived by
                                        // this point.
                                        Toast t = Toast.makeText(getApplicationContext(), humanReadableByteCount(save_old_availableBytes, true) + " " + getString(R.string.Memory) + ", " +
                                                humanReadableByteCount(cacheSize, true) + " " + getString(R.string.Cache) + " " +
                                        getString(R.string.released), Toast.LENGTH_SHORT);
                                        t.setGravity(Gravity.CENTER, 0, 0);
                                        t.show();
                                    } else {
                                        Toast t = Toast.makeText(getApplicationContext(), humanReadableByteCount(cacheSize, true) + " " + getString(R.string.Cache) + " " +
                                                getString(R.string.released), Toast.LENGTH_SHORT);
                                        t.setGravity(Gravity.CENTER, 0, 0);
                                        t.show();
                                    }
                                    // Swaps the centre images back and shows the wheel again, as
                                    // the start-up timer task does.
                                    imgcenter_img.setImageResource(R.drawable.image_200x200);
                                    imgcenter_back_image.setImageResource(R.drawable.image_300x300);
                                    imgcenter_img.setVisibility(View.INVISIBLE);
                                    imgcenter_back_image.setVisibility(View.INVISIBLE);
                                    if (pw_ram != null) {
                                        pw_ram.setVisibility(View.VISIBLE);
                                    }
                                    // Uses the fresh availableBytes and the total read in
                                    // onCreate. For example, 850,000,000 of 2,000,000,000 gives 42
                                    // percent, which is 151 degrees.
                                    percentage = (int) ((availableBytes * 100) / total_ram);
                                    final int deg_val = (360 * percentage) / 100;
                                    if (pw_ram != null) {
                                        pw_ram.setProgress(deg_val);
                                        // Unlike the start-up animation, the boost also writes the
                                        // wheel's centre text.
                                        if (display_Style_Unit == 1) {
                                            pw_ram.setText(percentage + " %");
                                        } else {
                                            pw_ram.setText(humanReadableByteCount(availableBytes, true));
                                        }
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                ////////////Free Memory Code/////////////
                                txtboost.setClickable(true);
                            }
                        });
                    }
                };
                timer_main_page_boost = new Timer();
                // 7000 ms delay before the boost work starts.
                timer_main_page_boost.schedule(timerTask_main_page_boost, 7000, 100);

            }
        });

        imgsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(M_B_Main_Page.this, M_B_Settings.class);
                startActivity(i);
            }
        });

        imgMemory_Status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runtime permission checks apply only on API 23 and above. On older versions the
                // screen opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                } else {
                    Intent i = new Intent(M_B_Main_Page.this, M_B_Memory_Status.class);
                    startActivity(i);

                    // The ad, when one is ready, is shown right after the memory status screen is
                    // started.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            }
        });

        imgSystem_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(M_B_Main_Page.this, M_B_System_Info.class);
                startActivity(i);
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

        imgTask_Killer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(M_B_Main_Page.this, M_B_Task_Killer.class);
                startActivity(i);
            }
        });
        btn_antivirus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Runs the same API 23 check as the memory status button.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Uses a separate request code, 400, so the permission result opens
                    // AntivirusScan instead of the memory status screen.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_SCAN);
                } else {
                    startActivity(new Intent(M_B_Main_Page.this, AntivirusScan.class));
                }
            }
        });
    }

    private static final int PERMISSIONS_REQUEST_CLEAR_APP_CACHE = 300;
    /**
     * 200 and 400 are matched in onRequestPermissionsResult to choose which screen opens after the
     * permission is granted.
     */
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 200;
    private static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_SCAN = 400;

    @Override
    protected void onResume() {
        super.onResume();
        // Preferences are read again on every resume so that changes made in the settings screen
        // take effect.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        // These readings stay local to this method. total_ram and availableBytes keep the values
        // that the boost uses as its baseline.
        long onResume_total_ram = getTotalRAM();
        Log.e("onResume total_ram", "" + humanReadableByteCount(onResume_total_ram, true));
        long onResume_availableBytes = available_mem(this);
        Log.e("onResume availableBytes", "" + humanReadableByteCount(onResume_availableBytes, true));
        // The colours are always reapplied, but the wheel's angle and text are redrawn only when
        // this flag is set.
        display_Style_flag = preferences.getBoolean("display_Style_flag", false);
        free_Space_Color = preferences.getInt("free_Space_Color", free_color_code);
        used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);
        display_Style_Unit = preferences.getInt("display_Style_Unit", 1);
        // pw_ram is static and is cleared when the user exits, so it is looked up again here before
        // use.
        pw_ram = (ProgressWheel) findViewById(R.id.progressBarTwo);
        pw_ram.setBarColor(free_Space_Color);
        pw_ram.setRimColor(used_Space_Color);
        // Same formula as in onCreate. For example, 500,000,000 free of 2,000,000,000 total gives
        // 25 percent, which is 90 degrees.
        percentage = (int) ((onResume_availableBytes * 100) / onResume_total_ram);
        final int deg_val = (360 * percentage) / 100;
        if (display_Style_flag) {
            if (pw_ram != null) {
                pw_ram.setProgress(deg_val);
                if (display_Style_Unit == 1) {
                    pw_ram.setText(percentage + " %");
                } else {
                    pw_ram.setText(humanReadableByteCount(onResume_availableBytes, true));
                }
                // The flag is cleared at once, with a synchronous commit, so later resumes skip
                // the redraw until it is set again.
                editor.putBoolean("display_Style_flag", false);
                editor.commit();
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitByBackKey();
        // The ad is shown as soon as the exit dialog opens, whatever the user answers.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Reads only the first line of /proc/meminfo and takes its second whitespace-separated token
     * as kilobytes. It returns -1 if the file cannot be read.
     */
    public static long getTotalRAM() {
        long initial_memory;
        long tRam = -1;
        String load = null;
        try {
            FileReader fstream = new FileReader("/proc/meminfo");
            BufferedReader in = new BufferedReader(fstream, 8192);
            // The first line holds the total memory, e.g. "MemTotal: 439140 kB".
            load = in.readLine();

            String[] lineElems = load.split("\\s+");

            int kb = Integer.parseInt(lineElems[1]);
            // The long multiplier keeps the result from overflowing int. For example, 439140 kB
            // gives 449,679,360 bytes.
            initial_memory = kb * 1024L;
            Log.e("initial_memory", "" + initial_memory);
            in.close();
        } catch (IOException e) {
            return tRam;
        }
        return initial_memory;
    }

    /**
     * Creates the interstitial and requests its first ad at once. The close listener requests a
     * fresh ad each time one is dismissed, so the next isLoaded check can succeed.
     */
    public void InterstitialAdmob() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Utils.admob_InterAds);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    protected void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    protected void exitByBackKey() {

        // The activity finishes only when the user chooses "Yes".
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit application..?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        // Both timers are cancelled and cleared only on leaving; "No" leaves them
                        // running.
                        if (timer_main_page != null) {
                            timer_main_page.cancel();
                            timer_main_page = null;
                        }
                        if (timer_main_page_boost != null) {
                            timer_main_page_boost.cancel();
                            timer_main_page_boost = null;
                        }
                        // Clearing the shared wheel makes the worker thread and any later posted
                        // blocks skip it. onResume looks it up again if the activity comes back.
                        pw_ram = null;
                        M_B_Main_Page.this.finish();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item starts an intent and then falls through to the super call. Only the
        // "more apps" link catches a missing handler.
        switch (item.getItemId()) {
            case R.id.Moreapp:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Couldn't launch the market", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Rateus:
                // The market: scheme needs an app installed that handles it.
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                startActivity(intent2);
                break;
            case R.id.Share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // With this flag, the share chooser is cleared from the task when the task is
                // reset.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + ":" + "\n"
                        + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(sendIntent);
                break;
            case R.id.About:
                startActivity(new Intent(this, AboutUS.class));
                break;
        }
        // The super result is returned for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 200 opens the memory status screen and code 400 opens AntivirusScan. For either
        // code, a denial shows a toast and finishes this activity.
        // An interrupted request comes back with empty arrays and is ignored.
        if (requestCode == PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(M_B_Main_Page.this, M_B_Memory_Status.class));
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            } else {
                Toast.makeText(M_B_Main_Page.this, "Until you grant the permission", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        // The two request codes differ, so at most one of these two checks matches any given
        // result.
        if (requestCode == PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE_SCAN && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(M_B_Main_Page.this, AntivirusScan.class));
            } else {
                Toast.makeText(M_B_Main_Page.this, "Until you grant the permission", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
