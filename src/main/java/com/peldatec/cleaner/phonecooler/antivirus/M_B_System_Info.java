/*
 * Shows a menu of eight system-information sections and opens the matching activity when one of
 * their TextViews is tapped. onCreate reads "devicesize_flag" from the default shared preferences
 * to choose between two layouts, and then looks up the same view ids in either one. Each tap sets
 * a fade transition and starts its target with FLAG_ACTIVITY_NO_ANIMATION. This screen stays on
 * the back stack beneath the target, and the title-bar button or the back key closes it.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class M_B_System_Info extends Activity {

    private ImageButton imgbtnback;
    private TextView txtinfoname, txtdeviceinfo, txtPlatform_Info,
            txtJVM_Info, txtSensor_Details, txtNetwork_Details, txtCPU_Details,
            txtSim_Details, txtMemory_Details;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    /**
     * This value is read once in onCreate and decides only which layout is inflated.
     */
    private int devicesize_flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();

        // A missing key yields 2, which selects the phone layout.
        devicesize_flag = preferences.getInt("devicesize_flag", 2);
        Log.e("devicesize_flag", "" + devicesize_flag);


        // For example, a flag of 1 or 2, or no stored flag, inflates m_b_system_info, while 3
        // inflates m_b_system_info_tablet. Both layouts must contain every id looked up below,
        // because the lookups do not branch.
        if (devicesize_flag <= 2) {
            setContentView(R.layout.m_b_system_info);
        } else {
            setContentView(R.layout.m_b_system_info_tablet);
        }

        // The banner ad loads with a default request, whichever layout was chosen.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);

        txtinfoname = (TextView) findViewById(R.id.txtinfoname);
        txtdeviceinfo = (TextView) findViewById(R.id.txtdeviceinfo);
        txtPlatform_Info = (TextView) findViewById(R.id.txtPlatform_Info);
        txtJVM_Info = (TextView) findViewById(R.id.txtJVM_Info);
        txtSensor_Details = (TextView) findViewById(R.id.txtSensor_Details);
        txtNetwork_Details = (TextView) findViewById(R.id.txtNetwork_Details);
        txtCPU_Details = (TextView) findViewById(R.id.txtCPU_Details);
        txtSim_Details = (TextView) findViewById(R.id.txtSim_Details);
        txtMemory_Details = (TextView) findViewById(R.id.txtMemory_Details);


        // All eight menu entries and the title use the font_COPRGTB typeface.
        txtdeviceinfo.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtPlatform_Info.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtJVM_Info.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtSensor_Details.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtNetwork_Details.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtCPU_Details.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtSim_Details.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtMemory_Details.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtinfoname.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));


        // The title text comes from the System_info string resource.
        txtinfoname.setText(getString(R.string.System_info));


        // The back button shares onBackPressed with the hardware back key.
        imgbtnback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Each menu listener below repeats this shape and differs only in the target class.
        txtdeviceinfo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // This sets the fade pair for the transition that startActivity is about to
                // trigger.
                M_B_System_Info.this.overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
                // The intent is built from the application context. This works for startActivity
                // here because it is called on the activity itself.
                Intent intent = new Intent(getApplicationContext(), M_B_System_Device_Info.class);
                // This flag asks the system to skip its launch transition; M_B_System_Device_Info
                // then applies its own fade in onResume.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

            }

        });

        // Opens M_B_System_Platform_Info.
        txtPlatform_Info.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                M_B_System_Info.this.overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
                Intent intent = new Intent(getApplicationContext(), M_B_System_Platform_Info.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

            }

        });

        // Opens M_B_System_JVM_Info.
        txtJVM_Info.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                M_B_System_Info.this.overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
                Intent intent = new Intent(getApplicationContext(), M_B_System_JVM_Info.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

            }

        });

        // Opens M_B_System_sensor_Info.
        txtSensor_Details.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                M_B_System_Info.this.overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
                Intent intent = new Intent(getApplicationContext(), M_B_System_sensor_Info.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

            }

        });

        // Opens M_B_System_Network_Info.
        txtNetwork_Details.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                M_B_System_Info.this.overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
                Intent intent = new Intent(getApplicationContext(), M_B_System_Network_Info.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

            }

        });

        // Opens M_B_System_SIM_Info.
        txtSim_Details.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                M_B_System_Info.this.overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
                Intent intent = new Intent(getApplicationContext(), M_B_System_SIM_Info.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

            }

        });

        // Opens M_B_System_CPU_Info.
        txtCPU_Details.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                M_B_System_Info.this.overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
                Intent intent = new Intent(getApplicationContext(), M_B_System_CPU_Info.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

            }

        });

        // The memory entry opens M_B_Memory_Status rather than an M_B_System_ class.
        txtMemory_Details.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                M_B_System_Info.this.overridePendingTransition(R.anim.fadeout, R.anim.fade_in);
                Intent intent = new Intent(getApplicationContext(), M_B_Memory_Status.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);

            }

        });


    }

    //for the transition effect of activities
    @Override
    protected void onResume() {
        // This runs both on first show and on returning from any section, so the menu fades back
        // in each time.
        overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
        super.onResume();
    }


    /**
     * Reached from the hardware back key and from imgbtnback.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closing this menu returns to whichever screen started it.
        finish();
    }

}
