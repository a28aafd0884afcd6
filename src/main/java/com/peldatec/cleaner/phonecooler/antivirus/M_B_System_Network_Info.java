/*
 * Shows details of the device's currently active network. onCreate loads a banner ad, wires the
 * back button, asks ConnectivityManager once for the active NetworkInfo and hands one value per
 * row to showRow. showRow styles the label and value, fills in the value and makes the whole row
 * open DS_Share_Copy. The values are read only in onCreate, so they do not follow network changes
 * while the screen stays open.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Screen that shows the type, subtype, state and roaming of the active network, with the same
 * label/value row and tap-to-share pattern as the platform info screen.
 */
public class M_B_System_Network_Info extends Activity {

	private ImageButton imgbtnback;
	private TextView txtinfoname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_b_system_network_info);

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		txtinfoname.setText(getString(R.string.Network_Details));
		txtinfoname.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));

		imgbtnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Without an active network every row says not_available.
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		showRow(R.id.llNetwork_Type, R.id.lblNetwork_Type, R.id.txtNetwork_Type,
				info == null ? null : info.getTypeName());
		showRow(R.id.llNetwork_Subtype, R.id.lblNetwork_Subtype, R.id.txtNetwork_Subtype,
				info == null ? null : info.getSubtypeName());
		// getState returns an enum and isRoaming a boolean, so these two rows go through
		// String.valueOf and show texts such as CONNECTED or false. The type and subtype names are
		// passed as they are and may be null, which showRow turns into not_available.
		showRow(R.id.llNetwork_State, R.id.lblNetwork_State, R.id.txtNetwork_State,
				info == null ? null : String.valueOf(info.getState()));
		showRow(R.id.llRoaming, R.id.lblRoaming, R.id.txtRoaming,
				info == null ? null : String.valueOf(info.isRoaming()));
	}

	/**
	 * Shows the value (not_available when null) and opens DS_Share_Copy with the row's label and
	 * value on a tap.
	 */
	private void showRow(int ll, int lbl, int txt, String value) {
		final TextView lblRow = (TextView) findViewById(lbl);
		final TextView txtRow = (TextView) findViewById(txt);
		lblRow.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
		txtRow.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
		txtRow.setText(value != null ? value : getString(R.string.not_available));
		findViewById(ll).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(M_B_System_Network_Info.this, DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				// The texts are read from the views at tap time, so the shared pair is exactly
				// what the row shows, including the not_available text.
				bundle.putString("str_data", txtRow.getText().toString());
				bundle.putString("str_lbl", lblRow.getText().toString());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		// The fade pair is set on every resume, including the first one after onCreate.
		overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
		super.onResume();
	}
}
