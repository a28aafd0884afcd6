/*
 * Shows the operating system name, OS version, CPU architecture and default character encoding,
 * each in a tappable row. onCreate sets the layout, requests a banner ad, binds each row's
 * container, label and value views, and applies fonts. It fills the first three values from the
 * os.name, os.version and os.arch system properties, and the encoding from the default Charset's
 * display name, showing not_available when a property is null. Tapping a row passes its displayed
 * label and value to DS_Share_Copy in a Bundle under str_lbl and str_data.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.nio.charset.Charset;

/**
 * Four rows, each a triple of views with a shared suffix: a container for taps, a label, and a
 * value view.
 */
public class M_B_System_Platform_Info extends Activity {
	
	private ImageButton imgbtnback;
	private LinearLayout llSystem_OS,llSystem_OS_Version,llSystem_Encoding,llSystem_architecture;
	private TextView lblSystem_OS,lblSystem_OS_Version,lblSystem_Encoding,lblSystem_architecture;
    /**
     * Value views, plus txtinfoname, which holds the Platform_Info title.
     */
    private TextView txtSystem_OS,txtSystem_OS_Version,txtSystem_Encoding,txtSystem_architecture,txtinfoname;
     
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the lookups below; any missing id leaves a null view, and
		// the next call on it throws.
		setContentView(R.layout.m_b_system_platform_info);
		 
		AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			
		imgbtnback=(ImageButton)findViewById(R.id.imgbtnback);
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		txtinfoname.setText(getString(R.string.Platform_Info));
		
		// The back button calls onBackPressed, which is the same path as the system back key.
		imgbtnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		llSystem_OS=(LinearLayout)findViewById(R.id.llSystem_OS);
		llSystem_OS_Version=(LinearLayout)findViewById(R.id.llSystem_OS_Version);
		llSystem_Encoding=(LinearLayout)findViewById(R.id.llSystem_Encoding);
		llSystem_architecture=(LinearLayout)findViewById(R.id.llSystem_architecture);
		
		lblSystem_OS=(TextView)findViewById(R.id.lblSystem_OS);
		lblSystem_OS_Version=(TextView)findViewById(R.id.lblSystem_OS_Version);
		lblSystem_Encoding=(TextView)findViewById(R.id.lblSystem_Encoding);
		lblSystem_architecture=(TextView)findViewById(R.id.lblSystem_architecture);
		// Labels and the title use the COPRGTB typeface and values use COPRGTL, both obtained from
		// Constant_Data.font_style.
		lblSystem_OS.setTypeface(Constant_Data.font_style(M_B_System_Platform_Info.this, Constant_Data.font_COPRGTB));
		lblSystem_OS_Version.setTypeface(Constant_Data.font_style(M_B_System_Platform_Info.this, Constant_Data.font_COPRGTB));
		lblSystem_Encoding.setTypeface(Constant_Data.font_style(M_B_System_Platform_Info.this, Constant_Data.font_COPRGTB));
		lblSystem_architecture.setTypeface(Constant_Data.font_style(M_B_System_Platform_Info.this, Constant_Data.font_COPRGTB));
		
		lblSystem_OS.setTypeface(Constant_Data.font_style(M_B_System_Platform_Info.this, Constant_Data.font_COPRGTB));
		txtinfoname.setTypeface(Constant_Data.font_style(M_B_System_Platform_Info.this, Constant_Data.font_COPRGTB));
		
		
		txtSystem_OS=(TextView)findViewById(R.id.txtSystem_OS);
		txtSystem_OS_Version=(TextView)findViewById(R.id.txtSystem_OS_Version);
		txtSystem_Encoding=(TextView)findViewById(R.id.txtSystem_Encoding);
		txtSystem_architecture=(TextView)findViewById(R.id.txtSystem_architecture);
		
		txtSystem_OS.setTypeface(Constant_Data.font_style(M_B_System_Platform_Info.this, Constant_Data.font_COPRGTL));
		txtSystem_OS_Version.setTypeface(Constant_Data.font_style(M_B_System_Platform_Info.this, Constant_Data.font_COPRGTL));
		txtSystem_Encoding.setTypeface(Constant_Data.font_style(M_B_System_Platform_Info.this, Constant_Data.font_COPRGTL));
		txtSystem_architecture.setTypeface(Constant_Data.font_style(M_B_System_Platform_Info.this, Constant_Data.font_COPRGTL));

		
		// Each source is read in its own try block, so one failure is only logged under its tag
		// and the other rows still fill. For example, if os.name is Linux, txtSystem_OS shows
		// Linux; if it is null, it shows not_available.
		try {
			String kernel_OS_name = System.getProperty("os.name");
			if (kernel_OS_name != null) {
				Log.e("System name", "" + kernel_OS_name);
				txtSystem_OS.setText(kernel_OS_name);
			} else {
				txtSystem_OS.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception e) {
			Log.e("kernel_OS_name", "" + e.toString());
		}
		
		try {
			// os.version fills the OS version row; its log tag differs from its catch tag, so a
			// search of the log must cover both.
			String system_OS_Version = System.getProperty("os.version");
			if (system_OS_Version != null) {
				Log.e("System Version", "" + system_OS_Version);
				txtSystem_OS_Version.setText(system_OS_Version);
			} else {
				txtSystem_OS_Version.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception e) {
			Log.e("kernel_OS_Version", "" + e.toString());
		}
		
		try {
			// os.arch fills the architecture row using the same null fallback.
			String os_arch = System.getProperty("os.arch");
			if (os_arch != null) {
				Log.e("System os_arch", "" + os_arch);
				txtSystem_architecture.setText(os_arch);
			} else {
				txtSystem_architecture.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception e) {
			Log.e("os_arch", "" + e.toString());
		}
		
		try {
			// Encoding comes from the default Charset rather than from a system property, and
			// displayName gives its readable name.
			String System_code = Charset.defaultCharset().displayName();
			if (System_code != null) {
				Log.e("System_code", "" + System_code);
				txtSystem_Encoding.setText(System_code);
			} else {
				txtSystem_Encoding.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception e) {
			Log.e("System_code", "" + e.toString());
		}
		
		
		// Row tap handler: it sends the text currently displayed, so not_available is passed
		// through as the value when a source was missing.
		llSystem_OS.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data = txtSystem_OS.getText().toString();
				String str_lbl = lblSystem_OS.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				// DS_Share_Copy reads the value from str_data and the label from str_lbl.
				Intent intent = new Intent(M_B_System_Platform_Info.this,DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data",str_data);
				bundle.putString("str_lbl",str_lbl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		// Same handler for the OS version row; only the source views change.
		llSystem_OS_Version.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data = txtSystem_OS_Version.getText().toString();
				String str_lbl = lblSystem_OS_Version.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intent = new Intent(M_B_System_Platform_Info.this,DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data",str_data);
				bundle.putString("str_lbl",str_lbl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		// Encoding row: passes the charset name shown in txtSystem_Encoding.
		llSystem_Encoding.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data = txtSystem_Encoding.getText().toString();
				String str_lbl = lblSystem_Encoding.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intent = new Intent(M_B_System_Platform_Info.this,DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data",str_data);
				bundle.putString("str_lbl",str_lbl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		// Architecture row handler, the last of the four.
		llSystem_architecture.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data = txtSystem_architecture.getText().toString();
				String str_lbl = lblSystem_architecture.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intent = new Intent(M_B_System_Platform_Info.this,DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data",str_data);
				bundle.putString("str_lbl",str_lbl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

	}
	
	@Override
	protected void onResume() {
		// Sets the fade_in and fadeout transition on each resume, including a return from
		// DS_Share_Copy.
		overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
		super.onResume();
	}
}
