/*
 * Shows a screen of Java runtime properties, each read with System.getProperty and placed in its
 * own tappable row. onCreate sets the layout, requests a banner ad, binds each row's container,
 * label and value views, and applies fonts. It then fills each value view from one property key,
 * or shows the not_available string when the key returns null. Tapping a row reads back the label
 * and value text on screen and passes both to DS_Share_Copy in a Bundle under str_lbl and
 * str_data. The value views must be filled before any tap, because the handlers copy the displayed
 * text rather than querying the properties again.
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

/**
 * Each of the eight rows is a triple of views with the same suffix: a LinearLayout that takes
 * taps, a label TextView and a value TextView. The suffix is what ties a property key to its row.
 */
public class M_B_System_JVM_Info extends Activity {
	
	private ImageButton imgbtnback;
	/**
	 * Tap targets, one per row; their listeners are attached at the end of onCreate after every
	 * value view has been filled.
	 */
	private LinearLayout llJava_Version,llJava_Class_Version,llJava_Vendor,llJava_Home,
			             llJVM_Version,llJVM_Specification_Name,llJVM_Specification_Version,
	                     llJVM_Specification_Vendor;
	
	/**
	 * Label views; this class only sets their fonts, and their text, which comes from the layout,
	 * is sent as str_lbl when a row is tapped.
	 */
	private TextView lblJava_Version,lblJava_Class_Version,lblJava_Vendor,lblJava_Home,
                     lblJVM_Version,lblJVM_Specification_Name,lblJVM_Specification_Version,
                     lblJVM_Specification_Vendor;
	
    /**
     * Value views filled from system properties, except txtinfoname, which shows the screen title
     * instead.
     */
    private TextView txtJava_Version,txtJava_Class_Version,txtJava_Vendor,txtJava_Home,
                     txtJVM_Version,txtJVM_Specification_Name,txtJVM_Specification_Version,
                     txtJVM_Specification_Vendor,txtinfoname;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById call below, since every lookup searches
		// it. If an id is missing, the lookup returns null and the next call on that view throws.
		setContentView(R.layout.m_b_system_jvm_info);
		 
		// The ad view gets a default request built with no extra options; this screen does nothing
		// else with it.
		AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			
		imgbtnback=(ImageButton)findViewById(R.id.imgbtnback);
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		// The shared info-screen header shows the JVM_Info string resource as this screen's title.
		txtinfoname.setText(getString(R.string.JVM_Info));
		
		// The on-screen back button calls onBackPressed, so it behaves the same as the system back
		// key.
		imgbtnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		llJava_Version=(LinearLayout)findViewById(R.id.llJava_Version);
		llJava_Class_Version=(LinearLayout)findViewById(R.id.llJava_Class_Version);
		llJava_Vendor=(LinearLayout)findViewById(R.id.llJava_Vendor);
		llJava_Home=(LinearLayout)findViewById(R.id.llJava_Home);
		llJVM_Version=(LinearLayout)findViewById(R.id.llJVM_Version);
		llJVM_Specification_Name=(LinearLayout)findViewById(R.id.llJVM_Specification_Name);
		llJVM_Specification_Version=(LinearLayout)findViewById(R.id.llJVM_Specification_Version);
		llJVM_Specification_Vendor=(LinearLayout)findViewById(R.id.llJVM_Specification_Vendor);
		
		lblJava_Version=(TextView)findViewById(R.id.lblJava_Version);
		lblJava_Class_Version=(TextView)findViewById(R.id.lblJava_Class_Version);
		lblJava_Vendor=(TextView)findViewById(R.id.lblJava_Vendor);
		lblJava_Home=(TextView)findViewById(R.id.lblJava_Home);
		lblJVM_Version=(TextView)findViewById(R.id.lblJVM_Version);
		lblJVM_Specification_Name=(TextView)findViewById(R.id.lblJVM_Specification_Name);
		lblJVM_Specification_Version=(TextView)findViewById(R.id.lblJVM_Specification_Version);
		lblJVM_Specification_Vendor=(TextView)findViewById(R.id.lblJVM_Specification_Vendor);
		
		// Labels and the title get the COPRGTB typeface, while value views below get COPRGTL; each
		// typeface comes from Constant_Data.font_style with this activity as context.
		lblJava_Version.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTB));
		lblJava_Class_Version.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTB));
		lblJava_Vendor.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTB));
		lblJava_Home.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTB));
		lblJVM_Version.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTB));
		lblJVM_Specification_Name.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTB));
		lblJVM_Specification_Version.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTB));
		lblJVM_Specification_Vendor.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTB));
		
		lblJava_Version.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTB));
		txtinfoname.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTB));
		
		
		// Value views are bound here, and the property blocks below write into them.
		txtJava_Version=(TextView)findViewById(R.id.txtJava_Version);
		txtJava_Class_Version=(TextView)findViewById(R.id.txtJava_Class_Version);
		txtJava_Vendor=(TextView)findViewById(R.id.txtJava_Vendor);
		txtJava_Home=(TextView)findViewById(R.id.txtJava_Home);
		txtJVM_Version=(TextView)findViewById(R.id.txtJVM_Version);
		txtJVM_Specification_Name=(TextView)findViewById(R.id.txtJVM_Specification_Name);
		txtJVM_Specification_Version=(TextView)findViewById(R.id.txtJVM_Specification_Version);
		txtJVM_Specification_Vendor=(TextView)findViewById(R.id.txtJVM_Specification_Vendor);
		
		txtJava_Version.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTL));
		txtJava_Class_Version.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTL));
		txtJava_Vendor.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTL));
		txtJava_Home.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTL));
		txtJVM_Version.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTL));
		txtJVM_Specification_Name.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTL));
		txtJVM_Specification_Version.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTL));
		txtJVM_Specification_Vendor.setTypeface(Constant_Data.font_style(M_B_System_JVM_Info.this, Constant_Data.font_COPRGTL));

		
		// Each property is read in its own try block. An exception while reading one key is logged
		// under that key's tag and does not stop the remaining rows from filling. In that case the
		// row keeps the text the layout gave it, whereas a null result shows not_available; for
		// example, a null java.home puts not_available in txtJava_Home.
		try {
			String java_version = System.getProperty("java.version");
			if (java_version != null) {
				// Before displaying the value, it is logged under a tag equal to the variable
				// name.
				Log.e("java_version", "" + java_version);
				txtJava_Version.setText(java_version);
			} else {
				txtJava_Version.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception je) {
			Log.e("java_version", "" + je.toString());
		}
		
		try {
			String java_vendor = System.getProperty("java.vendor");
			if (java_vendor != null) {
				Log.e("java_vendor", "" + java_vendor);
				txtJava_Vendor.setText(java_vendor);
			} else {
				txtJava_Vendor.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception je) {
			Log.e("java_vendor", "" + je.toString());
		}
		
		// java.home is handled the same way, so an empty or absent value reaches the screen only
		// as the not_available string.
		try {
			String java_home = System.getProperty("java.home");
			if (java_home != null) {
				Log.e("java_home", "" + java_home);
				txtJava_Home.setText(java_home);
			} else {
				txtJava_Home.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception je) {
			Log.e("java_home", "" + je.toString());
		}
		
		try {
			String java_class_version = System.getProperty("java.class.version");
			if (java_class_version != null) {
				Log.e("java_class_version", "" + java_class_version);
				txtJava_Class_Version.setText(java_class_version);
			} else {
				txtJava_Class_Version.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception je) {
			Log.e("java_class_version", "" + je.toString());
		}
		
		try {
			// java.vm.version fills the JVM version row and is kept separate from java.version,
			// which fills the Java version row.
			String java_vm_version = System.getProperty("java.vm.version");
			if (java_vm_version != null) {
				Log.e("java_vm_version", "" + java_vm_version);
				txtJVM_Version.setText(java_vm_version);
			} else {
				txtJVM_Version.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception je) {
			Log.e("java_vm_version", "" + je.toString());
		}
		
		try {
			// The three java.vm.specification keys fill the specification name, version and vendor
			// rows in the same null-or-value pattern.
			String java_vm_specification_name = System.getProperty("java.vm.specification.name");
			if (java_vm_specification_name != null) {
				Log.e("java_vm_specification_name", "" + java_vm_specification_name);
				txtJVM_Specification_Name.setText(java_vm_specification_name);
			} else {
				txtJVM_Specification_Name.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception je) {
			Log.e("java_vm_specification_name", "" + je.toString());
		}
		
		try {
			String java_vm_specification_version = System.getProperty("java.vm.specification.version");
			if (java_vm_specification_version != null) {
				Log.e("java_vm_specification_version", "" + java_vm_specification_version);
				txtJVM_Specification_Version.setText(java_vm_specification_version);
			} else {
				txtJVM_Specification_Version.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception je) {
			Log.e("java_vm_specification_version", "" + je.toString());
		}
		
		try {
			String java_vm_specification_vendor = System.getProperty("java.vm.specification.vendor");
			if (java_vm_specification_vendor != null) {
				Log.e("java_vm_specification_vendor", "" + java_vm_specification_vendor);
				txtJVM_Specification_Vendor.setText(java_vm_specification_vendor);
			} else {
				txtJVM_Specification_Vendor.setText(getResources().getString(R.string.not_available));
			}
		} catch (Exception je) {
			Log.e("java_vm_specification_vendor", "" + je.toString());
		}
		
		
		// Row tap handler: it sends the value and label as currently displayed. A row showing
		// not_available therefore passes that text as str_data, not an empty string.
		llJava_Version.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data = txtJava_Version.getText().toString();
				String str_lbl = lblJava_Version.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				// DS_Share_Copy receives the value under str_data and the label under str_lbl;
				// code that reads the extras must use these exact keys.
				Intent intent = new Intent(M_B_System_JVM_Info.this,DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data",str_data);
				bundle.putString("str_lbl",str_lbl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		

		// The class-version row follows the same pattern; only the two source views differ.
		llJava_Class_Version.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data = txtJava_Class_Version.getText().toString();
				String str_lbl = lblJava_Class_Version.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intent = new Intent(M_B_System_JVM_Info.this,DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data",str_data);
				bundle.putString("str_lbl",str_lbl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		// Vendor row: tapping passes txtJava_Vendor's text together with its label.
		llJava_Vendor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data = txtJava_Vendor.getText().toString();
				String str_lbl = lblJava_Vendor.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intent = new Intent(M_B_System_JVM_Info.this,DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data",str_data);
				bundle.putString("str_lbl",str_lbl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		
		// Home row: the passed value can be a long path, sent unchanged.
		llJava_Home.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data = txtJava_Home.getText().toString();
				String str_lbl = lblJava_Home.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intent = new Intent(M_B_System_JVM_Info.this,DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data",str_data);
				bundle.putString("str_lbl",str_lbl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});	
		
		

		// JVM version row, built the same way as the other row handlers.
		llJVM_Version.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data = txtJVM_Version.getText().toString();
				String str_lbl = lblJVM_Version.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intent = new Intent(M_B_System_JVM_Info.this,DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data",str_data);
				bundle.putString("str_lbl",str_lbl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		
		// Specification-name row handler.
		llJVM_Specification_Name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data = txtJVM_Specification_Name.getText().toString();
				String str_lbl = lblJVM_Specification_Name.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intent = new Intent(M_B_System_JVM_Info.this,DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data",str_data);
				bundle.putString("str_lbl",str_lbl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		
		// Specification-version row handler.
		llJVM_Specification_Version.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data = txtJVM_Specification_Version.getText().toString();
				String str_lbl = lblJVM_Specification_Version.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intent = new Intent(M_B_System_JVM_Info.this,DS_Share_Copy.class);
				Bundle bundle = new Bundle();
				bundle.putString("str_data",str_data);
				bundle.putString("str_lbl",str_lbl);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
	
		// Last row handler, for the specification vendor; all eight rows now open DS_Share_Copy on
		// tap.
		llJVM_Specification_Vendor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String str_data = txtJVM_Specification_Vendor.getText().toString();
				String str_lbl = lblJVM_Specification_Vendor.getText().toString();
				if (str_data == null) {
					str_data = "";
				}
				Intent intent = new Intent(M_B_System_JVM_Info.this,DS_Share_Copy.class);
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
		// Sets fade_in and fadeout as the transition animations each time this activity resumes,
		// both when it is first shown and when the user comes back from DS_Share_Copy.
		overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		// The base class handles back first, then finish closes this screen; the on-screen back
		// button also ends up here.
		super.onBackPressed();
		finish();
	}
}
