/*
 * Builds a screen that reads SIM and phone identity values from the Android TelephonyManager once,
 * in onCreate, and shows each value in its own labeled row. Each lookup runs in its own try block,
 * so a lookup that throws only logs the exception and leaves that one row with its layout text
 * while the other rows still fill in. Tapping any row starts DS_Share_Copy with that row's current
 * value and label in the intent extras. getIMEI_id builds the device-ID text with a prefix chosen
 * by the phone type. The views must be looked up before the telephony reads, because each read
 * writes straight into its text view.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class M_B_System_SIM_Info extends Activity {

    /**
     * Header back button; its click handler only calls onBackPressed.
     */
    private ImageButton imgbtnback;
    private TextView txtinfoname;

    /**
     * Value views, one per row, each set at most once during onCreate from a telephony lookup; a
     * row whose lookup throws or matches no case keeps its layout text.
     */
    private TextView txtPhone_type, txtIMEI_MEID_AESN, txtIMSI, txtSIM_Card_Serial_Number, txtSIM_card_country_ISO,
            txtSIM_card_operator_code, txtSIM_card_operator_name, txtSIM_card_state;

    /**
     * Obtained in onCreate before any lookup runs, and passed as a parameter to getIMEI_id.
     */
    private TelephonyManager telephonyManager;
    /**
     * Row containers; each has a click listener, so a tap anywhere on the row shares that row's
     * value.
     */
    private LinearLayout llPhone_type, llIMEI_MEID_AESN, llIMSI, llSIM_Card_Serial_Number, llSIM_card_country_ISO,
            llSIM_card_operator_code, llSIM_card_operator_name, llSIM_card_state;

    /**
     * Label views whose text is sent as "str_lbl" when a row is tapped.
     */
    private TextView lblPhone_type, lblIMEI_MEID_AESN, lblIMSI, lblSIM_Card_Serial_Number, lblSIM_card_country_ISO,
            lblSIM_card_operator_code, lblSIM_card_operator_name, lblSIM_card_state;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before every findViewById below; without the inflated layout those lookups
        // would return null.
        setContentView(R.layout.m_b_system_sim_info);

        // A default ad request is loaded into the adView from the layout on each creation of the
        // screen.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
        txtinfoname = (TextView) findViewById(R.id.txtinfoname);
        txtinfoname.setText(getString(R.string.SIM_Details));

        imgbtnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Fetched once here; every lookup below and getIMEI_id use this same instance.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        llPhone_type = (LinearLayout) findViewById(R.id.llPhone_type);
        llIMEI_MEID_AESN = (LinearLayout) findViewById(R.id.llIMEI_MEID_AESN);
        llIMSI = (LinearLayout) findViewById(R.id.llIMSI);
        llSIM_Card_Serial_Number = (LinearLayout) findViewById(R.id.llSIM_Card_Serial_Number);
        llSIM_card_country_ISO = (LinearLayout) findViewById(R.id.llSIM_card_country_ISO);
        llSIM_card_operator_code = (LinearLayout) findViewById(R.id.llSIM_card_operator_code);
        llSIM_card_operator_name = (LinearLayout) findViewById(R.id.llSIM_card_operator_name);
        llSIM_card_state = (LinearLayout) findViewById(R.id.llSIM_card_state);

        lblPhone_type = (TextView) findViewById(R.id.lblPhone_type);
        lblIMEI_MEID_AESN = (TextView) findViewById(R.id.lblIMEI_MEID_AESN);
        lblIMSI = (TextView) findViewById(R.id.lblIMSI);
        lblSIM_Card_Serial_Number = (TextView) findViewById(R.id.lblSIM_Card_Serial_Number);
        lblSIM_card_country_ISO = (TextView) findViewById(R.id.lblSIM_card_country_ISO);
        lblSIM_card_operator_code = (TextView) findViewById(R.id.lblSIM_card_operator_code);
        lblSIM_card_operator_name = (TextView) findViewById(R.id.lblSIM_card_operator_name);
        lblSIM_card_state = (TextView) findViewById(R.id.lblSIM_card_state);

        // All labels and the title use font_COPRGTB, while the value views below use font_COPRGTL,
        // so labels and values are styled differently.
        lblPhone_type.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblIMEI_MEID_AESN.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblIMSI.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblSIM_Card_Serial_Number.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblSIM_card_country_ISO.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblSIM_card_operator_code.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblSIM_card_operator_name.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        lblSIM_card_state.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
        txtinfoname.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));

        txtPhone_type = (TextView) findViewById(R.id.txtPhone_type);
        txtIMEI_MEID_AESN = (TextView) findViewById(R.id.txtIMEI_MEID_AESN);
        txtIMSI = (TextView) findViewById(R.id.txtIMSI);
        txtSIM_Card_Serial_Number = (TextView) findViewById(R.id.txtSIM_Card_Serial_Number);
        txtSIM_card_country_ISO = (TextView) findViewById(R.id.txtSIM_card_country_ISO);
        txtSIM_card_operator_code = (TextView) findViewById(R.id.txtSIM_card_operator_code);
        txtSIM_card_operator_name = (TextView) findViewById(R.id.txtSIM_card_operator_name);
        txtSIM_card_state = (TextView) findViewById(R.id.txtSIM_card_state);

        txtPhone_type.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtIMEI_MEID_AESN.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtIMSI.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtSIM_Card_Serial_Number.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtSIM_card_country_ISO.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtSIM_card_operator_code.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtSIM_card_operator_name.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
        txtSIM_card_state.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));

        // Country ISO lookup; each lookup from here on sits in its own try so one failure does not
        // stop the rest.
        try {
            String sim_country_ISO = telephonyManager.getSimCountryIso();
            // Concatenating with "" turns a null result into the text "null", so the log call
            // always gets a non-null message.
            Log.e("sim_country_ISO", "" + sim_country_ISO);


            // An empty string or null shows not_available.
            if ("".equalsIgnoreCase(sim_country_ISO)) {
                txtSIM_card_country_ISO.setText(getResources().getString(R.string.not_available));
            } else if (sim_country_ISO != null) {
                txtSIM_card_country_ISO.setText(sim_country_ISO);
            } else {
                txtSIM_card_country_ISO.setText(getResources().getString(R.string.not_available));

            }

        } catch (Exception e) {
            Log.e("getSimCountryIso", "" + e.toString());
        }

        try {
            // The operator code is shown as returned, with no parsing or formatting.
            String sim_operator = telephonyManager.getSimOperator();
            Log.e("getSimOperator", "" + sim_operator);


            // Calling equalsIgnoreCase on the literal returns false for null instead of throwing,
            // so a null value passes this test, fails the null check and reaches the last branch,
            // which also shows not_available.
            if ("".equalsIgnoreCase(sim_operator)) {
                txtSIM_card_operator_code.setText(getResources().getString(R.string.not_available));
            } else if (sim_operator != null) {
                txtSIM_card_operator_code.setText(sim_operator);
            } else {
                txtSIM_card_operator_code.setText(getResources().getString(R.string.not_available));

            }

        } catch (Exception e) {
            Log.e("getSimOperator", "" + e.toString());
        }


        try {
            // Same empty-or-null handling as the two blocks above, applied to the operator name.
            String sim_getSimOperatorName = telephonyManager.getSimOperatorName();
            Log.e("sim_getSimOperatorName", "" + sim_getSimOperatorName);
            if ("".equalsIgnoreCase(sim_getSimOperatorName)) {
                txtSIM_card_operator_name.setText(getResources().getString(R.string.not_available));
            } else if (sim_getSimOperatorName != null) {
                txtSIM_card_operator_name.setText(sim_getSimOperatorName);
            } else {
                txtSIM_card_operator_name.setText(getResources().getString(R.string.not_available));

            }
        } catch (Exception e) {
            Log.e("sim_getSimOperatorName", "" + e.toString());
        }


        try {

            // Maps the phone-type constant to a short text; a value that matches none of the four
            // cases leaves txtPhone_type with its layout text.
            int sim_getPhoneType = telephonyManager.getPhoneType();
            Log.e("sim_getPhoneType", "" + sim_getPhoneType);


            switch (sim_getPhoneType) {
                case (TelephonyManager.PHONE_TYPE_CDMA):
                    txtPhone_type.setText("CDMA");
                    break;
                case (TelephonyManager.PHONE_TYPE_GSM):
                    txtPhone_type.setText("GSM");
                    break;
                case (TelephonyManager.PHONE_TYPE_NONE):
                    txtPhone_type.setText("No phone");
                    break;
                case (TelephonyManager.PHONE_TYPE_SIP):
                    txtPhone_type.setText("SIP");
                    break;
            }

        } catch (Exception e) {
            Log.e("sim_getPhoneType", "" + e.toString());
        }

        try {

            // Maps the SIM state to a sentence; any state value not listed here matches no case
            // and leaves the row unchanged.
            int sim_getSimState = telephonyManager.getSimState();
            Log.e("sim_getSimState", "" + sim_getSimState);


            switch (sim_getSimState) {
                case (TelephonyManager.SIM_STATE_ABSENT):
                    txtSIM_card_state.setText("no SIM card is available in the device");
                    break;
                case (TelephonyManager.SIM_STATE_NETWORK_LOCKED):
                    txtSIM_card_state.setText("Locked: requries a network PIN to unlock ");
                    break;
                case (TelephonyManager.SIM_STATE_PIN_REQUIRED):
                    txtSIM_card_state.setText(" Locked: requires the user's SIM PIN to unlock ");
                    break;
                case (TelephonyManager.SIM_STATE_PUK_REQUIRED):
                    txtSIM_card_state.setText("Locked: requires the user's SIM PUK to unlock ");
                    break;
                case (TelephonyManager.SIM_STATE_READY):
                    txtSIM_card_state.setText("Ready");
                    break;
                case (TelephonyManager.SIM_STATE_UNKNOWN):
                    txtSIM_card_state.setText("Unknown");
                    break;
            }
        } catch (Exception e) {
            Log.e("sim_getSimState", "" + e.toString());
        }

        try {

            // getIMEI_id replaces a null device ID with the not_available text inside its prefixed
            // string, so a normal return shows something like "GSM: IMEI=" followed by that text.
            String strID = getIMEI_id(telephonyManager);
            if (strID != null) {
                Log.e("IMEI", strID);
                txtIMEI_MEID_AESN.setText(strID);
            } else {
                txtIMEI_MEID_AESN.setText(getResources().getString(R.string.not_available));

            }
        } catch (Exception e) {
            // If getDeviceId throws, the exception is logged here and the row keeps its layout
            // text.
            Log.e("IMEI_id", e.toString());
        }


        try {
            // Unlike the country and operator blocks, only null is tested here, so an empty
            // subscriber ID is shown as an empty row.
            String imsi = telephonyManager.getSubscriberId();
            if (imsi != null) {
                Log.e("imsi", imsi);
                txtIMSI.setText(imsi);
            } else {
                txtIMSI.setText(getResources().getString(R.string.not_available));

            }
        } catch (Exception e) {
            Log.e("imsi", e.toString());
        }

        try {
            // Same null-only test as the IMSI block; an empty serial number is shown as is.
            String SimSerialNumber = telephonyManager.getSimSerialNumber();
            if (SimSerialNumber != null) {
                Log.e("getSimSerialNumber", SimSerialNumber);

                txtSIM_Card_Serial_Number.setText(SimSerialNumber);
            } else {
                txtSIM_Card_Serial_Number.setText(getResources().getString(R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("getSimSerialNumber", e.toString());
        }


        // Each row listener reads the value and label at tap time, so it sends whatever the row
        // currently shows, including not_available text or the layout default.
        llPhone_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String share = txtPhone_type.getText().toString();
                String label = lblPhone_type.getText().toString();

                // Explicit intent to DS_Share_Copy started from this activity.
                Intent intent = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
                if (share == null) {
                    share = "";
                }
                Bundle mbundle = new Bundle();
                // The value and its label go under the fixed keys "str_data" and "str_lbl" in one
                // Bundle attached to the intent.
                mbundle.putString("str_data", share);
                mbundle.putString("str_lbl", label);
                intent.putExtras(mbundle);
                startActivity(intent);
            }
        });
        // Same share flow for the device-ID row; the text sent includes the prefix added by
        // getIMEI_id.
        llIMEI_MEID_AESN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String share = txtIMEI_MEID_AESN.getText().toString();
                String label = lblIMEI_MEID_AESN.getText().toString();

                Intent intent = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
                if (share == null) {
                    share = "";
                }
                Bundle mbundle = new Bundle();
                mbundle.putString("str_data", share);
                mbundle.putString("str_lbl", label);
                intent.putExtras(mbundle);
                startActivity(intent);
            }
        });
        // Same share flow for the IMSI row.
        llIMSI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String share = txtIMSI.getText().toString();
                String label = lblIMSI.getText().toString();

                Intent intent = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
                if (share == null) {
                    share = "";
                }
                Bundle mbundle = new Bundle();
                mbundle.putString("str_data", share);
                mbundle.putString("str_lbl", label);
                intent.putExtras(mbundle);
                startActivity(intent);
            }
        });
        // Same share flow for the SIM serial number row.
        llSIM_Card_Serial_Number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String share = txtSIM_Card_Serial_Number.getText().toString();
                String label = lblSIM_Card_Serial_Number.getText().toString();

                Intent intent = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
                if (share == null) {
                    share = "";
                }
                Bundle mbundle = new Bundle();
                mbundle.putString("str_data", share);
                mbundle.putString("str_lbl", label);
                intent.putExtras(mbundle);
                startActivity(intent);
            }
        });
        // Same share flow for the country ISO row.
        llSIM_card_country_ISO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String share = txtSIM_card_country_ISO.getText().toString();
                String label = lblSIM_card_country_ISO.getText().toString();

                Intent intent = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
                if (share == null) {
                    share = "";
                }
                Bundle mbundle = new Bundle();
                mbundle.putString("str_data", share);
                mbundle.putString("str_lbl", label);
                intent.putExtras(mbundle);
                startActivity(intent);
            }
        });
        // Same share flow for the operator code row.
        llSIM_card_operator_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String share = txtSIM_card_operator_code.getText().toString();
                String label = lblSIM_card_operator_code.getText().toString();

                Intent intent = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
                if (share == null) {
                    share = "";
                }
                Bundle mbundle = new Bundle();
                mbundle.putString("str_data", share);
                mbundle.putString("str_lbl", label);
                intent.putExtras(mbundle);
                startActivity(intent);
            }
        });
        // Same share flow for the operator name row.
        llSIM_card_operator_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String share = txtSIM_card_operator_name.getText().toString();
                String label = lblSIM_card_operator_name.getText().toString();

                Intent intent = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
                if (share == null) {
                    share = "";
                }
                Bundle mbundle = new Bundle();
                mbundle.putString("str_data", share);
                mbundle.putString("str_lbl", label);
                intent.putExtras(mbundle);
                startActivity(intent);
            }
        });
        // Same share flow for the SIM state row; the text sent is the sentence chosen by the
        // SIM-state switch, not the raw constant.
        llSIM_card_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String share = txtSIM_card_state.getText().toString();
                String label = lblSIM_card_state.getText().toString();

                Intent intent = new Intent(M_B_System_SIM_Info.this, DS_Share_Copy.class);
                if (share == null) {
                    share = "";
                }
                Bundle mbundle = new Bundle();
                mbundle.putString("str_data", share);
                mbundle.putString("str_lbl", label);
                intent.putExtras(mbundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds the device-ID text by putting a phone-type prefix before the raw ID; a null ID is
     * first replaced by the not_available string, so the result is always a non-null string. For
     * example, a GSM phone reporting ID 123 gives "GSM: IMEI=123", and a CDMA phone gives "CDMA:
     * MEID/ESN=123".
     */
    String getIMEI_id(TelephonyManager telephonyManager) {
        String strIMEI = telephonyManager.getDeviceId();
        if (strIMEI == null) {
            strIMEI = getResources().getString(R.string.not_available);
        }

        // The UNKNOWN_ID prefix is set before the switch, so any phone type without its own case,
        // such as SIP, falls to default and keeps this value.
        String strID = getResources().getString(R.string.UNKNOWN_ID) + strIMEI;
        // getPhoneType is read again here instead of being passed in from onCreate, so this method
        // only needs the manager.
        switch (telephonyManager.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_CDMA:
                strID = "CDMA: MEID/ESN=" + strIMEI;
                break;
            case TelephonyManager.PHONE_TYPE_GSM:
                strID = "GSM: IMEI=" + strIMEI;
                break;
            case TelephonyManager.PHONE_TYPE_NONE:
                // The no-phone case uses the NONE string resource as its prefix, followed by the
                // ID or the not_available text.
                strID = getResources().getString(R.string.NONE) + strIMEI;
                break;
            default:
                break;
        }
        return strID;
    }

    @Override
    protected void onResume() {
        // Sets the fade animations each time the screen resumes, and this call is made before
        // super.onResume.
        overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
