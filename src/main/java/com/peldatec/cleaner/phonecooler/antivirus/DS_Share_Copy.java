/*
 * Dialog-style screen that shows one labelled value passed in by the caller, with buttons to copy
 * it to the clipboard or share it as text. onCreate sizes the panel from the stored device-size
 * flag and the screen width, reads the label and value from the intent extras, then wires both
 * buttons. Each button closes the screen after acting.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;

public class DS_Share_Copy extends Activity {

	private SharedPreferences preferences;
	private LinearLayout ll_share_main;
	private int new_width, devicesize_flag;
	private Button btn_Share, btn_Copy;
	private String str_data, str_lbl;
	private TextView lbl_androiddata, txt_androiddata;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ds_share_copy);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		devicesize_flag = preferences.getInt("devicesize_flag", 2);

		// Flags 1 and 2 (2 is the default) use a 50-pixel margin on screens narrower than 480 and
		// 100 otherwise; other flags always use 100. Example: width 320 gives 270, and width 720
		// gives 620.
		if (devicesize_flag == 2 || devicesize_flag == 1) {
			if (Constant_Data.screenwidth < 480) {
				new_width = Constant_Data.screenwidth - 50;
			} else {
				new_width = Constant_Data.screenwidth - 100;
			}
		} else {
			new_width = Constant_Data.screenwidth - 100;
		}

		ll_share_main = (LinearLayout) findViewById(R.id.ll_share_main);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(new_width,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll_share_main.setLayoutParams(params2);

		btn_Copy = (Button) findViewById(R.id.btn_Copy);
		btn_Share = (Button) findViewById(R.id.btn_Share);

		// The starting intent must carry extras, since the bundle is used without a null check.
		Bundle b = getIntent().getExtras();
		str_data = b.getString("str_data");
		str_lbl = b.getString("str_lbl");

		lbl_androiddata = (TextView) findViewById(R.id.lbl_androiddata);
		txt_androiddata = (TextView) findViewById(R.id.txt_androiddata);

		lbl_androiddata.setTypeface(Constant_Data.font_style(this,
				Constant_Data.font_COPRGTB));
		txt_androiddata.setTypeface(Constant_Data.font_style(this,
				Constant_Data.font_COPRGTL));

		lbl_androiddata.setText(str_lbl);

		// A missing value becomes a single space, so copy and share never use null.
		if (str_data != null) {
			txt_androiddata.setText(str_data);
		} else {
			str_data = " ";
			txt_androiddata.setText(str_data);
		}

		btn_Copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					ClipboardManager clipboard = (ClipboardManager) getSystemService(
							CLIPBOARD_SERVICE);
					// Clipboard text is "label: value"; any exception is reported with a failure
					// toast, and the screen closes either way.
					clipboard.setText(str_lbl + ": " + str_data);

					Toast.makeText(
							DS_Share_Copy.this,
							getResources().getString(R.string.Copied) + " "
									+ str_lbl + ": " + str_data +
									getResources().getString(R.string.to_clipboard),
							Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Toast.makeText(
							DS_Share_Copy.this,
									getResources().getString(R.string.not_copied_Try_again),
							Toast.LENGTH_SHORT).show();
				}

				finish();
			}
		});

		btn_Share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_EMAIL, "");
				sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The label, padded with spaces, becomes the subject and the raw value the body;
				// if no app can take the share, the exception is ignored.
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, " " + str_lbl
						+ " ");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, str_data);

				try {
					startActivity(Intent.createChooser(sharingIntent,
							"Send Message..."));
				} catch (ActivityNotFoundException ex) {
				}

				finish();
			}
		});

	}
}
