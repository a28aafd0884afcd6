/*
 * Builds a screen that shows device details: manufacturer, model, OS release, SDK level, the
 * secure Android ID, the telephony device ID, and screen resolution and density. Each value is
 * read once in onCreate and written into its value TextView. Every read sits in its own try block,
 * so a failing read is logged under its own tag and leaves only that field with its layout text,
 * while the other fields still fill in. Tapping a row reads back the text shown in that row and
 * its caption, and passes both to DS_Share_Copy as the extras "str_data" and "str_lbl".
 * getDevice_MANUFACTURER, getDevice_MODEL and capitalize shape the manufacturer and model strings
 * before the bare model is split out for display.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class M_B_System_Device_Info extends Activity {

    private ImageButton imgbtnback;
    /**
     * txtinfoname is the screen title; the lbl fields are the row captions, and their text is read
     * back as "str_lbl" when a row is tapped.
     */
    private TextView txtinfoname,
            lblManufacturer,
            lblModel,
            lblDevice_ID,
            lblAndroid_ID,
            lblOS_Version,
            lblsdk_Version,
            lblScreen_Resolution,
            lblScreen_Density;

    /**
     * These are the tappable rows, one per shown value; each gets its click listener at the end of
     * onCreate, after all value fields are filled.
     */
    private LinearLayout llManufacturer, llModel, llDevice_ID, llAndroid_ID,
            llOS_Version, llsdk_Version, llScreen_Density, llScreen_Resolution;


    /**
     * These are the value fields. A tap forwards their displayed text, including any not_available
     * placeholder, not the raw system value.
     */
    private TextView txtManufacturer, txtModel, txtDevice_ID, txtAndroid_ID,
            txtOS_Version, txtsdk_Version, txtScreen_Density, txtScreen_Resolution;
    /**
     * Used only for the device ID read in onCreate.
     */
    private TelephonyManager telephonyManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup returns null
        // and the first setTypeface or setText throws.
        setContentView(R.layout.m_b_system_device_info);


        // Loads the banner ad with a default request before the rest of the screen is wired.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);


        txtinfoname = (TextView) findViewById(R.id.txtinfoname);


        txtManufacturer = (TextView) findViewById(R.id.txtManufacturer);
        txtModel = (TextView) findViewById(R.id.txtModel);
        txtDevice_ID = (TextView) findViewById(R.id.txtDevice_ID);
        txtAndroid_ID = (TextView) findViewById(R.id.txtAndroid_ID);
        txtOS_Version = (TextView) findViewById(R.id.txtOS_Version);
        txtsdk_Version = (TextView) findViewById(R.id.txtsdk_Version);

        txtScreen_Resolution = (TextView) findViewById(R.id.txtScreen_Resolution);
        txtScreen_Density = (TextView) findViewById(R.id.txtScreen_Density);


        // Value fields use the font_COPRGTL typeface from Constant_Data, while captions and the
        // title below use font_COPRGTB.
        txtManufacturer.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtModel.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtDevice_ID.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtAndroid_ID.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtOS_Version.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtsdk_Version.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtScreen_Resolution.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtScreen_Density.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtManufacturer.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));


        lblAndroid_ID = (TextView) findViewById(R.id.lblAndroid_ID);
        lblDevice_ID = (TextView) findViewById(R.id.lblDevice_ID);
        lblManufacturer = (TextView) findViewById(R.id.lblManufacturer);
        lblModel = (TextView) findViewById(R.id.lblModel);
        lblOS_Version = (TextView) findViewById(R.id.lblOS_Version);
        lblsdk_Version = (TextView) findViewById(R.id.lblsdk_Version);
        lblScreen_Resolution = (TextView) findViewById(R.id.lblScreen_Resolution);
        lblScreen_Density = (TextView) findViewById(R.id.lblScreen_Density);

        lblAndroid_ID.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblDevice_ID.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblManufacturer.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblModel.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblOS_Version.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblsdk_Version.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblScreen_Resolution.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblScreen_Density.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtinfoname.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));


        llAndroid_ID = (LinearLayout) findViewById(R.id.llAndroid_ID);
        llDevice_ID = (LinearLayout) findViewById(R.id.llDevice_ID);
        llManufacturer = (LinearLayout) findViewById(R.id.llManufacturer);
        llModel = (LinearLayout) findViewById(R.id.llModel);
        llOS_Version = (LinearLayout) findViewById(R.id.llOS_Version);
        llsdk_Version = (LinearLayout) findViewById(R.id.llsdk_Version);
        llScreen_Resolution = (LinearLayout) findViewById(R.id.llScreen_Resolution);
        llScreen_Density = (LinearLayout) findViewById(R.id.llScreen_Density);


        // The title text comes from the Device_Info string resource, not from the layout.
        txtinfoname.setText(getString(R.string.Device_Info));


        // The title-bar back button goes through the same onBackPressed as the hardware back key.
        imgbtnback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Fetched before the try blocks because only the device ID block uses it; if it comes back
        // null, that block's call throws and is caught there.
        telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));

        String str_menufacture, str_model, str_myVersion, str_android_id, str_device_id;
        int sdkVersion;

        // Reading manufacturer and model together lets the model be shown without its manufacturer
        // prefix.
        try {
            str_menufacture = getDevice_MANUFACTURER();
            if (str_menufacture != null) {
                // The model string always has the capitalized manufacturer in front.
                // getDevice_MODEL either prefixes it itself or returns a model that already starts
                // with it.
                str_model = getDevice_MODEL();

                // getDevice_MODEL puts the manufacturer and a space in front of the bare model, and
                // the pattern is a regular expression built from the manufacturer name. For
                // example, "samsung" and "SM-G950F" give "Samsung SM-G950F", which splits into ""
                // and "SM-G950F". A model that starts with the manufacturer and no space has no
                // element [1] and is shown whole.
                final String[] str_modelParts = str_model.split(str_menufacture + " ", str_model.length());
                final String str_modelOnly = str_modelParts.length > 1 ? str_modelParts[1] : str_model;
                // The manufacturer row shows the capitalized form, for example "Samsung" for
                // "samsung".
                txtManufacturer.setText(str_menufacture);
                if (str_modelOnly != null) {
                    txtModel.setText(str_modelOnly);
                } else {
                    txtModel.setText(getResources().getString(R.string.not_available));
                }
            } else {
                txtManufacturer.setText(getResources().getString(R.string.not_available));
            }

        } catch (Exception e) {
            Log.e("str_menufacture", "" + e.toString());
        }

        try {
            str_myVersion = android.os.Build.VERSION.RELEASE; // e.g. myVersion := "1.6"
            if (str_myVersion != null) {
                Log.e("myVersion", "" + str_myVersion);
                txtOS_Version.setText(str_myVersion);
            } else {
                txtOS_Version.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("myVersion", "" + e.toString());
        }

        try {
            sdkVersion = android.os.Build.VERSION.SDK_INT; // e.g. sdkVersion := 4
            // A positive API level is shown as its decimal text; only 0 falls back to
            // not_available.
            if (sdkVersion != 0) {
                Log.e("DeviceSoftwareVersion", "" + sdkVersion);
                txtsdk_Version.setText("" + sdkVersion);
            } else {
                txtsdk_Version.setText(getResources().getString(R.string.not_available));
            }

        } catch (Exception e) {
            Log.e("sdkVersion", "" + e.toString());
        }

        try {
            // The Android ID is read from Settings.Secure through the base context's content
            // resolver, so it needs no runtime permission check here.
            str_android_id = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (str_android_id != null) {
                Log.e("android_id", str_android_id);
                txtAndroid_ID.setText(str_android_id);
            } else {
                txtAndroid_ID.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("ANDROID_ID", "" + e.toString());
        }

        try {
            // If getDeviceId throws, for example a SecurityException when the phone-state
            // permission is missing, the catch logs it and the field keeps the text from the
            // layout.
            str_device_id = (telephonyManager.getDeviceId());
            if (str_device_id != null) {
                Log.e("device_id", "" + str_device_id);
                txtDevice_ID.setText(str_device_id);
            } else {
                txtDevice_ID.setText(getResources().getString(R.string.not_available));
            }

        } catch (Exception e) {
            Log.e("device_id", "" + e.toString());
        }

        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            // getMetrics fills displaymetrics in place with the default display's current size and
            // density.
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            int width = displaymetrics.widthPixels;
            int dens = displaymetrics.densityDpi;
            Log.e("height", "" + height);
            Log.e("wwidth", "" + width);
            Log.e("dens", "" + dens);

            // The output is width first, then height. For example, widthPixels 1080, heightPixels
            // 1920 and densityDpi 480 show "1080 x 1920 px" and "480 dpi".
            txtScreen_Resolution.setText(width + " x " + height + " " + "px");
            txtScreen_Density.setText(dens + " " + "dpi");
        } catch (Exception e) {
            Log.e("txtScreen_Resolution", "" + e.toString());
        }


        // Every row listener below has this shape: read the shown value and its caption at tap
        // time, bundle them under "str_data" and "str_lbl", and start DS_Share_Copy.
        llAndroid_ID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data, str_lbl;

                // The value is read from the view when tapped, so whatever a failed read left in
                // the field is what gets forwarded.
                str_data = txtAndroid_ID.getText().toString();
                str_lbl = lblAndroid_ID.getText().toString();

                if (str_data == null)
                    str_data = "";

                // The intent is built fresh on every tap, and no result is expected back.
                Intent in = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bun = new Bundle();

                // These two keys are the same for every row in this screen.
                bun.putString("str_data", str_data);
                bun.putString("str_lbl", str_lbl);
                in.putExtras(bun);
                startActivity(in);
            }
        });


        // Same as the Android ID row, but for the telephony device ID field and its caption.
        llDevice_ID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String str_data, str_lbl;

                str_data = txtDevice_ID.getText().toString();
                str_lbl = lblDevice_ID.getText().toString();

                if (str_data == null)
                    str_data = "";

                Intent in = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bun = new Bundle();

                bun.putString("str_data", str_data);
                bun.putString("str_lbl", str_lbl);
                in.putExtras(bun);
                startActivity(in);

            }
        });


        // The manufacturer row forwards the capitalized manufacturer as shown.
        llManufacturer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data, str_lbl;

                str_data = txtManufacturer.getText().toString();
                str_lbl = lblManufacturer.getText().toString();

                if (str_data == null)
                    str_data = "";

                Intent in = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bun = new Bundle();

                bun.putString("str_data", str_data);
                bun.putString("str_lbl", str_lbl);
                in.putExtras(bun);
                startActivity(in);
            }
        });


        // The model row forwards the model with its manufacturer prefix already removed.
        llModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data, str_lbl;

                str_data = txtModel.getText().toString();
                str_lbl = lblModel.getText().toString();

                if (str_data == null)
                    str_data = "";

                Intent in = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bun = new Bundle();

                bun.putString("str_data", str_data);
                bun.putString("str_lbl", str_lbl);
                in.putExtras(bun);
                startActivity(in);

            }
        });


        // The OS row forwards the release string, such as "1.6".
        llOS_Version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data, str_lbl;

                str_data = txtOS_Version.getText().toString();
                str_lbl = lblOS_Version.getText().toString();

                if (str_data == null)
                    str_data = "";

                Intent in = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bun = new Bundle();

                bun.putString("str_data", str_data);
                bun.putString("str_lbl", str_lbl);
                in.putExtras(bun);
                startActivity(in);
            }
        });

        // The SDK row forwards the API level text, such as "4".
        llsdk_Version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data, str_lbl;

                str_data = txtsdk_Version.getText().toString();
                str_lbl = lblsdk_Version.getText().toString();

                if (str_data == null)
                    str_data = "";

                Intent in = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bun = new Bundle();

                bun.putString("str_data", str_data);
                bun.putString("str_lbl", str_lbl);
                in.putExtras(bun);
                startActivity(in);

            }
        });


        // The resolution row forwards the combined text, such as "1080 x 1920 px", not the two
        // numbers separately.
        llScreen_Resolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data, str_lbl;

                str_data = txtScreen_Resolution.getText().toString();
                str_lbl = lblScreen_Resolution.getText().toString();

                if (str_data == null)
                    str_data = "";

                Intent in = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bun = new Bundle();

                bun.putString("str_data", str_data);
                bun.putString("str_lbl", str_lbl);
                in.putExtras(bun);
                startActivity(in);
            }
        });

        // The density row forwards text such as "480 dpi".
        llScreen_Density.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_data, str_lbl;

                str_data = txtScreen_Density.getText().toString();
                str_lbl = lblScreen_Density.getText().toString();

                if (str_data == null)
                    str_data = "";

                Intent in = new Intent(M_B_System_Device_Info.this, DS_Share_Copy.class);
                Bundle bun = new Bundle();

                bun.putString("str_data", str_data);
                bun.putString("str_lbl", str_lbl);
                in.putExtras(bun);
                startActivity(in);
            }
        });

    }


    //for the transition effect of activities
    @Override
    protected void onResume() {
        // The fade_in animation is the entering one and fadeout the exiting one. It is applied
        // each time this screen comes to the front, including its first show after onCreate.
        overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
        super.onResume();
    }


    /**
     * Both the hardware back key and imgbtnback end here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    public String getDevice_MANUFACTURER() {    // for the get manufacturers
        // Returns Build.MANUFACTURER through capitalize, so "samsung" becomes "Samsung", and a
        // null or empty value becomes "".
        return capitalize(Build.MANUFACTURER);
    }

    public String getDevice_MODEL() {   // for the get models
        String my_manufacturer = Build.MANUFACTURER, my_model = Build.MODEL;
        // The comparison is case-sensitive against the capitalized manufacturer. With manufacturer
        // "Nokia" and model "Nokia 3", the model is kept as "Nokia 3", and onCreate's split then
        // shows "3". With "Google" and "Pixel 4", the result is "Google Pixel 4", and the split
        // shows "Pixel 4".
        if (my_model.startsWith(getDevice_MANUFACTURER())) {
            return capitalize(my_model);
        } else {
            // Lowercase models get the prefix too: "samsung" and "samsung-x" give "Samsung
            // samsung-x", because "samsung-x" does not start with "Samsung".
            return capitalize(my_manufacturer) + " " + my_model;
        }
    }


    /**
     * Only the first character is changed and the rest is kept as is. "xiaomi" becomes "Xiaomi",
     * "hTC" becomes "HTC", and a string that already starts uppercase is returned unchanged.
     */
    private String capitalize(String a_str) {
        if (a_str == null || a_str.length() == 0) {
            return "";
        }
        char my_first = a_str.charAt(0);
        if (Character.isUpperCase(my_first)) {
            return a_str;
        } else {
            return Character.toUpperCase(my_first) + a_str.substring(1);
        }
    }

}
