/*
 * Shows a memory report with three gauges, for RAM, internal storage and external storage.
 * onCreate does all the work in one pass. It reads layout and colour choices from the default
 * SharedPreferences and fills the total, free and used labels from Constant_Data and
 * available_mem. It turns each free fraction into a whole percentage and then into an angle out of
 * 360 for a ProgressWheel. Each gauge is set to that angle at once and then animated by its own
 * background thread, which ends by setting the same angle and a percentage label. The external
 * gauge is filled only when external storage differs from internal storage; otherwise its section
 * is hidden.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;
import com.peldatec.cleaner.phonecooler.antivirus.data.ProgressWheel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class M_B_Memory_Status extends Activity {

    private ImageView imgbtnback;
    private TextView txtinfoname, txtram_total, txtram_used, txtram_free, txtinternal_total,txtinternal_free, txtinternal_used,txtexternal_total,txtexternal_free,txtexternal_used;
    private TextView lblram_total,lblInternal_Memory,lblExternal_Memory ;
    private LinearLayout llExternal_Memory;
    private ProgressWheel progressBar_ram, progressBar_internal, progressBar_external;
    /**
     * The percentage fields hold the free share as a truncated whole percentage. progress,
     * progress_internal and progress_external count the loop steps of the matching animation
     * thread and are reset to 0 just before that thread starts.
     */
    private int percentage_ram = 0, percentage_phone_Memory = 0, progress = 0, progress_internal = 0, progress_external = 0, percentage_external_Memory = 0;
    /**
     * Byte counts for internal and external storage. The external values stay 0 unless
     * Constant_Data.externalMemoryAvailable() returns true, and the hide test further down relies
     * on that 0.
     */
    @SuppressWarnings("unused")
    private long phone_getFreeMemory, phone_getTotalMemory,external_total_memory,external_free_memory,used_phone_Memory,external_used_memory;
    /**
     * A gauge's worker thread sets its flag to true while it animates and to false when it ends.
     * onCreate checks these flags to choose between starting a thread and setting the angle
     * directly.
     */
    protected boolean running,running_internal,running_external;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private int devicesize_flag,free_color_code,free_Space_Color,used_color_code,used_Space_Color;

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();

        // A missing key defaults to 2, which selects the phone layout; any stored value above 2
        // selects the tablet layout.
        devicesize_flag = preferences.getInt("devicesize_flag", 2);
        free_color_code = this.getResources().getColor(R.color.bar_bg_color);
        used_color_code = this.getResources().getColor(R.color.rim_bg_color);
        // The colours default to resource values, but a stored int under either key overrides
        // them.
        free_Space_Color = preferences.getInt("free_Space_Color", free_color_code);
        used_Space_Color = preferences.getInt("used_Space_Color", used_color_code);

        Log.e("devicesize_flag", "" + devicesize_flag);

        // The layout must be set before any findViewById call below. Both layouts must define
        // every id used here, because the casts and method calls that follow do not check for
        // null.
        if (devicesize_flag <= 2) {
            setContentView(R.layout.m_b_status);
        } else {
            setContentView(R.layout.m_b_status_tablet);
        }

        // Loads the native ad with a default request that has no extra targeting.
        NativeExpressAdView adView = (NativeExpressAdView) findViewById(R.id.adapss);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        imgbtnback = (ImageView) findViewById(R.id.imgbtnback);

        txtinfoname = (TextView) findViewById(R.id.txtinfoname);
        llExternal_Memory = (LinearLayout) findViewById(R.id.llExternal_Memory);
        lblram_total = (TextView) findViewById(R.id.lblram_total);
        lblInternal_Memory = (TextView) findViewById(R.id.lblInternal_Memory);
        lblExternal_Memory = (TextView) findViewById(R.id.lblExternal_Memory);
        
        txtram_total = (TextView) findViewById(R.id.txtram_total);
        txtram_used = (TextView) findViewById(R.id.txtram_used);
        txtram_free = (TextView) findViewById(R.id.txtram_free);

        txtinternal_total = (TextView) findViewById(R.id.txtinternal_total);
        txtinternal_free = (TextView) findViewById(R.id.txtinternal_free);
        txtinternal_used = (TextView) findViewById(R.id.txtinternal_used);

        txtexternal_total = (TextView) findViewById(R.id.txtexternal_total);
        txtexternal_free = (TextView) findViewById(R.id.txtexternal_free);
        txtexternal_used = (TextView) findViewById(R.id.txtexternal_used);

        // Headings and the title use the COPRGTB font, and the value lines use COPRGTL.
        lblram_total.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTB));
        lblInternal_Memory.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTB));
        lblExternal_Memory.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTB));

        txtram_total.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTL));
        txtram_used.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTL));
        txtram_free.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTL));

        txtinternal_total.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTL));
        txtinternal_free.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTL));
        txtinternal_used.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTL));

        txtexternal_total.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTL));
        txtexternal_free.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTL));
        txtexternal_used.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTL));
        
        txtinfoname.setTypeface(Constant_Data.font_style(M_B_Memory_Status.this, Constant_Data.font_COPRGTB));
         
        txtinfoname.setText(getString(R.string.Memory_Info));

        // The back image goes through onBackPressed, so the on-screen button and the system back
        // key close the screen the same way.
        imgbtnback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressBar_ram = (ProgressWheel) findViewById(R.id.progressBar_ram);
        progressBar_internal = (ProgressWheel) findViewById(R.id.progressBar_intarnal);
        progressBar_external = (ProgressWheel) findViewById(R.id.progressBar_external);

        // The bar takes the free colour and the rim takes the used colour, because every gauge
        // measures free space.
        progressBar_ram.setBarColor(free_Space_Color);
        progressBar_ram.setRimColor(used_Space_Color);

        progressBar_internal.setBarColor(free_Space_Color);
        progressBar_internal.setRimColor(used_Space_Color);

        progressBar_external.setBarColor(free_Space_Color);
        progressBar_external.setRimColor(used_Space_Color);
        /* Ram Operation */
        long total_ram = Constant_Data.getTotalRAM();
        Log.e("total_ram", "" + Constant_Data.humanReadableByteCount(total_ram, true));
        
        // This value is in bytes, the unit of ActivityManager.MemoryInfo.availMem.
        long available_ram = available_mem(M_B_Memory_Status.this);
        Log.e("availableBytes", "" + Constant_Data.humanReadableByteCount(available_ram, true));
                
        // The used amount is derived as total minus available; it is not read from the system.
        txtram_total.setText(getString(R.string.Total) + " " + Constant_Data.humanReadableByteCount(total_ram, true));
        txtram_free.setText(getString(R.string.Free) + " " + Constant_Data.humanReadableByteCount((available_ram), true));
        txtram_used.setText(getString(R.string.Used) + " " + Constant_Data.humanReadableByteCount((total_ram - available_ram), true));
        
        // Multiplying by 100 before dividing keeps precision in long arithmetic, and the cast
        // truncates. For example, a total of 4,000,000,000 with 1,500,000,000 available gives 37
        // (37.5 truncated). total_ram must be non-zero, since long division by zero throws
        // ArithmeticException.
        percentage_ram = (int) ((available_ram * 100) / total_ram);

        // Converts the percentage to degrees. Continuing the example, 360 * 37 / 100 = 133 (133.2
        // truncated).
        int ram = (360 * percentage_ram) / 100;

        // Shows the final angle at once, before the animation thread starts.
        progressBar_ram.setProgress(ram);
        
        // Runs off the UI thread. It takes 361 steps, with progress going from 0 to 360, and each
        // step passes percentage_ram to incrementProgress and then sleeps 5 ms, so the loop lasts
        // at least about 1.8 s. It then sets the wheel to the final angle and shows the percentage
        // label.
        Runnable runnable_ram = new Runnable() {

            @Override
            public void run() {
                running = true;

                while (progress < 361) {
                    progressBar_ram.incrementProgress(percentage_ram);
                    progress++;
                    try {
                        // An interrupt is only printed. The loop keeps counting, so the thread
                        // still runs all 361 steps.
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                int ram = (360 * percentage_ram) / 100;

                progressBar_ram.setProgress(ram);

                progressBar_ram.setText(percentage_ram + " %");
                running = false;
            }
        };
        
        // progress must be zeroed and the wheel count reset before the thread starts. Otherwise a
        // leftover count would make the loop in the runnable end early.
        if (!running) {
            progress = 0;
            progressBar_ram.resetCount();
            new Thread(runnable_ram).start();
        } else {
            ram = (360 * percentage_ram) / 100;
            progressBar_ram.setProgress(ram);
        }

        /* Internal Memory Operation */
        
        phone_getFreeMemory = Constant_Data.getFreeMemory();
        // Internal storage follows the same scheme as RAM, with used computed as total minus free.
        phone_getTotalMemory = Constant_Data.getTotalMemory();
        Log.e("phone_getFreeMemory", "" + Constant_Data.humanReadableByteCount(phone_getFreeMemory, true));
        Log.e("phone_getTotalMemory", "" + Constant_Data.humanReadableByteCount(phone_getTotalMemory, true));
        used_phone_Memory = phone_getTotalMemory - phone_getFreeMemory;
        
        txtinternal_total.setText(getString(R.string.Total) + " "+Constant_Data.humanReadableByteCount(phone_getTotalMemory, true));
        txtinternal_free.setText(getString(R.string.Free) + " "+Constant_Data.humanReadableByteCount(phone_getFreeMemory, true));
        txtinternal_used.setText(getString(R.string.Used) + " "+Constant_Data.humanReadableByteCount(used_phone_Memory, true));
        // For example, a total of 64,000,000,000 with 16,000,000,000 free gives 25 percent, which
        // the next line turns into 360 * 25 / 100 = 90 degrees.
        percentage_phone_Memory = (int) ((phone_getFreeMemory * 100) / phone_getTotalMemory);
        int phone = (360 * percentage_phone_Memory) / 100;

        progressBar_internal.setProgress(phone);

        // The same animation as the RAM thread, driven by progress_internal and running_internal.
        Runnable runnable_phone_Memory = new Runnable() {

            @Override
            public void run() {
                running_internal = true;

                while (progress_internal < 361) {
                    progressBar_internal.incrementProgress(percentage_phone_Memory);
                    progress_internal++;
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                int phone = (360 * percentage_phone_Memory) / 100;

                progressBar_internal.setProgress(phone);

                progressBar_internal.setText(percentage_phone_Memory + " %");
                running_internal = false;
            }
        };
        // Resets the internal counter and wheel before starting the thread, for the same reason as
        // the RAM gauge.
        if (!running_internal) {
            progress_internal = 0;
            progressBar_internal.resetCount();
            new Thread(runnable_phone_Memory).start();
        } else {
            phone = (360 * percentage_phone_Memory) / 100;
            progressBar_internal.setProgress(phone);
        }

        // When no external storage is reported, the three external fields keep their default 0.
        if (Constant_Data.externalMemoryAvailable()) {
            
            external_total_memory =  Constant_Data.getTotalExternalMemorySize();
            external_free_memory =  Constant_Data.getAvailableExternalMemorySize();
            external_used_memory  = external_total_memory - external_free_memory;
            
            Log.e("external_total_memory", "" + Constant_Data.humanReadableByteCount(external_total_memory, true));
            Log.e("external_free_memory", "" + Constant_Data.humanReadableByteCount(external_free_memory, true));
            Log.e("external_used_memory", "" + Constant_Data.humanReadableByteCount(external_used_memory, true));
        }
        
        // Hide the external section when it has no size or only mirrors internal storage
        if (external_total_memory == 0 || external_total_memory == phone_getTotalMemory || external_free_memory == phone_getFreeMemory || external_used_memory == used_phone_Memory) {
            // INVISIBLE keeps the section's space in the layout, whereas GONE would collapse it.
            llExternal_Memory.setVisibility(View.INVISIBLE);
        } else {
            txtexternal_total.setText(getString(R.string.Total) + " " + Constant_Data.humanReadableByteCount(external_total_memory, true));
            txtexternal_free.setText(getString(R.string.Free) + " " + Constant_Data.humanReadableByteCount(external_free_memory, true));
            txtexternal_used.setText(getString(R.string.Used) + " " + Constant_Data.humanReadableByteCount(external_used_memory, true));

            // external_total_memory is non-zero here because the hide test catches 0, so this
            // division cannot divide by zero.
            percentage_external_Memory = (int) ((external_free_memory * 100) / external_total_memory);
            int external = (360 * percentage_external_Memory) / 100;

            progressBar_external.setProgress(external);

            // The same animation again, driven by progress_external and running_external.
            Runnable runnable_external_Memory = new Runnable() {

                @Override
                public void run() {
                    running_external = true;

                    while (progress_external < 361) {
                        progressBar_external.incrementProgress(percentage_external_Memory);
                        progress_external++;
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    int external = (360 * percentage_external_Memory) / 100;

                    progressBar_external.setProgress(external);

                    progressBar_external.setText(percentage_external_Memory + " %");
                    running_external = false;
                }
            };

            // Resets the external counter and wheel before starting the thread, as for the other
            // two gauges.
            if (!running_external) {
                progress_external = 0;
                progressBar_external.resetCount();
                new Thread(runnable_external_Memory).start();
            } else {
                external = (360 * percentage_external_Memory) / 100;
                progressBar_external.setProgress(external);
            }
        }
    }
    
    
    /**
     * Static, so it needs only a Context; ACTIVITY_SERVICE is the inherited Context constant. It
     * fills a new MemoryInfo through getMemoryInfo and returns its availMem, logging the value at
     * error level first.
     */
    public static long available_mem(Context context) {
        final ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        long availableBytes = mi.availMem;
        Log.e("availableBytes", "" + availableBytes);
        return availableBytes;
    }
 
    
    /**
     * Both the system back key and imgbtnback end here, and finish() runs after the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
