/*
 * Shows which of thirteen sensor types the device reports, each on a row with a label and a status
 * text, with a banner ad and a back button. onCreate binds every view, applies typefaces, then
 * asks SensorManager once for all sensors and writes the Support string into the status text of
 * each type it finds. Every row is clickable and starts DS_Share_Copy, passing the row's label and
 * its status text as read at click time. onResume only sets the fade transition, and back
 * navigation finishes the activity.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A single activity holds all state in view fields filled once in onCreate; nothing is refreshed
 * afterwards, so sensors added or removed while the screen is open are not reflected until it is
 * recreated.
 */
public class M_B_System_sensor_Info extends Activity {


	/**
	 * Header button whose click routes through onBackPressed.
	 */
	private ImageButton imgbtnback;
	/**
	 * Label views carry the sensor names shown on each row and get the COPRGTB typeface;
	 * txtinfoname is the screen header, styled the same way.
	 */
	private TextView lblAccelerometer,lblGyroscope,lblLight_Sensor,lblMagnetic_Field,lblOrientation,lblPressure,lblProximity,lblTemperature,
			lblGravity,lblLinear_Acceleration,lblRotation_Vector,lblRelative_Humidity,lblAmbient_Temperature,txtinfoname;

	/**
	 * Status views, one per sensor type; the sensor loop is the only code here that writes them,
	 * and each click handler reads one back.
	 */
	private TextView txtAccelerometer,txtGyroscope,txtLight_Sensor,txtMagnetic_Field,txtOrientation,txtPressure,txtProximity,txtTemperature,
			txtGravity,txtLinear_Acceleration,txtRotation_Vector,txtRelative_Humidity,txtAmbient_Temperature;

	/**
	 * Row containers, one per sensor type, used only as click targets; each row pairs with the
	 * label and status view of the same suffix.
	 */
	private LinearLayout llAccelerometer,llGyroscope,llLight_Sensor,llMagnetic_Field,llOrientation,llPressure,
			llProximity,llTemperature,llGravity,llLinear_Acceleration,llRotation_Vector,llRelative_Humidity,llAmbient_Temperature;
	/**
	 * The suppression covers Sensor.TYPE_ORIENTATION and Sensor.TYPE_TEMPERATURE, both deprecated
	 * in the Android SDK but still checked below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call, otherwise every lookup below
		// returns null and the first setter throws.
		setContentView(R.layout.m_b_system_sensor_info);

		// The ad view is looked up, given a default request and loaded on every onCreate, so a
		// recreated activity issues a fresh request.
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Views are bound in groups, rows, then labels, then status texts, and each group is
		// styled right after lookup; a view must be bound before its typeface or text is set.
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		// The header text comes from a string resource, so it follows the device locale.
		txtinfoname.setText(getString(R.string.Sensor_Details));
		// The back button calls onBackPressed rather than finish directly, so the on-screen button
		// and the system back key end the screen the same way.
		imgbtnback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();


			}
		});


		// Row lookups; each id must exist in m_b_system_sensor_info or the matching
		// setOnClickListener call at the end of onCreate throws.
		llAccelerometer = (LinearLayout)findViewById(R.id.llAccelerometer);
		llLight_Sensor = (LinearLayout)findViewById(R.id.llLight_Sensor);
		llOrientation = (LinearLayout)findViewById(R.id.llOrientation);
		llProximity = (LinearLayout)findViewById(R.id.llProximity);
		llTemperature = (LinearLayout)findViewById(R.id.llTemperature);
		llGyroscope = (LinearLayout)findViewById(R.id.llGyroscope);
		llMagnetic_Field = (LinearLayout)findViewById(R.id.llMagnetic_Field);
		llPressure = (LinearLayout)findViewById(R.id.llPressure);
		llGravity = (LinearLayout)findViewById(R.id.llGravity);
		llLinear_Acceleration = (LinearLayout)findViewById(R.id.llLinear_Acceleration);
		llRotation_Vector = (LinearLayout)findViewById(R.id.llRotation_Vector);
		llRelative_Humidity = (LinearLayout)findViewById(R.id.llRelative_Humidity);
		llAmbient_Temperature = (LinearLayout)findViewById(R.id.llAmbient_Temperature);

		lblAccelerometer = (TextView)findViewById(R.id.lblAccelerometer);
		lblLight_Sensor = (TextView)findViewById(R.id.lblLight_Sensor);
		lblOrientation = (TextView)findViewById(R.id.lblOrientation);
		lblProximity = (TextView)findViewById(R.id.lblProximity);
		lblTemperature = (TextView)findViewById(R.id.lblTemperature);
		lblGyroscope = (TextView)findViewById(R.id.lblGyroscope);
		lblMagnetic_Field = (TextView)findViewById(R.id.lblMagnetic_Field);
		lblPressure = (TextView)findViewById(R.id.lblPressure);
		lblGravity = (TextView)findViewById(R.id.lblGravity);
		lblLinear_Acceleration = (TextView)findViewById(R.id.lblLinear_Acceleration);
		lblRotation_Vector = (TextView)findViewById(R.id.lblRotation_Vector);
		lblRelative_Humidity = (TextView)findViewById(R.id.lblRelative_Humidity);
		lblAmbient_Temperature = (TextView)findViewById(R.id.lblAmbient_Temperature);

		// All thirteen labels and the header share the COPRGTB font; font_style is called once per
		// view with this activity as the context.
		lblAccelerometer.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		lblLight_Sensor.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		lblOrientation.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		lblProximity.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		lblTemperature.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		lblGyroscope.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		lblMagnetic_Field.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		lblPressure.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		lblGravity.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		lblLinear_Acceleration.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		lblRotation_Vector.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		lblRelative_Humidity.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		lblAmbient_Temperature.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));
		txtinfoname.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTB));

		txtAccelerometer = (TextView)findViewById(R.id.txtAccelerometer);
		txtLight_Sensor = (TextView)findViewById(R.id.txtLight_Sensor);
		txtOrientation = (TextView)findViewById(R.id.txtOrientation);
		txtProximity = (TextView)findViewById(R.id.txtProximity);
		txtTemperature = (TextView)findViewById(R.id.txtTemperature);
		txtGyroscope = (TextView)findViewById(R.id.txtGyroscope);
		txtMagnetic_Field = (TextView)findViewById(R.id.txtMagnetic_Field);
		txtPressure = (TextView)findViewById(R.id.txtPressure);
		txtGravity = (TextView)findViewById(R.id.txtGravity);
		txtLinear_Acceleration = (TextView)findViewById(R.id.txtLinear_Acceleration);
		txtRotation_Vector = (TextView)findViewById(R.id.txtRotation_Vector);
		txtRelative_Humidity = (TextView)findViewById(R.id.txtRelative_Humidity);
		txtAmbient_Temperature = (TextView)findViewById(R.id.txtAmbient_Temperature);

		// Status texts use the COPRGTL font instead, which visually separates the value from the
		// bold label on each row.
		txtAccelerometer.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));
		txtLight_Sensor.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));
		txtOrientation.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));
		txtProximity.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));
		txtTemperature.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));
		txtGyroscope.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));
		txtMagnetic_Field.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));
		txtPressure.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));
		txtGravity.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));
		txtLinear_Acceleration.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));
		txtRotation_Vector.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));
		txtRelative_Humidity.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));
		txtAmbient_Temperature.setTypeface(Constant_Data.font_style(M_B_System_sensor_Info.this, Constant_Data.font_COPRGTL));

		// Mark every sensor type found on the device as supported
		SensorManager mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// TYPE_ALL asks for every sensor the device exposes, so one call covers all thirteen types
		// checked below.
		List<Sensor> deviceSensors = mSensorManager.getSensorList(Sensor.TYPE_ALL);
		// The loop only writes the "Support" text and never clears it, so the order of sensors in
		// the list has no effect.
		for(int i = 0; i < deviceSensors.size(); i++) {
			Sensor sensor = deviceSensors.get(i);
			// The if-else chain tests one type per branch, so each sensor sets at most one status
			// view; a device with two accelerometers simply writes Support twice into the same
			// view, and a type outside the thirteen, such as a step counter, falls through every
			// branch and is ignored.
			if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) { 
				txtAccelerometer.setText(getString(R.string.Support));
			}else if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) { 
				txtMagnetic_Field.setText(getString(R.string.Support));
			}else if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
				txtOrientation.setText(getString(R.string.Support));
			}else if (sensor.getType() == Sensor.TYPE_GYROSCOPE) {
				txtGyroscope.setText(getString(R.string.Support));
			}else if (sensor.getType() == Sensor.TYPE_LIGHT) {
				
				txtLight_Sensor.setText(getString(R.string.Support));
			}else if (sensor.getType() == Sensor.TYPE_PRESSURE) {
				txtPressure.setText(getString(R.string.Support));
			}else if (sensor.getType() == Sensor.TYPE_TEMPERATURE) {
				// Temperature is the second deprecated constant; it is checked separately from the
				// ambient temperature branch at the end of the chain, so a device may mark either,
				// both or neither.
				txtTemperature.setText(getString(R.string.Support));

			}else if (sensor.getType() == Sensor.TYPE_PROXIMITY) {
				txtProximity.setText(getString(R.string.Support));
			}else if (sensor.getType() == Sensor.TYPE_GRAVITY) {
				txtGravity.setText(getString(R.string.Support));

			}else if (sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
				txtLinear_Acceleration.setText(getString(R.string.Support));
			}else if (sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
				txtRotation_Vector.setText(getString(R.string.Support));
			}else if (sensor.getType() == Sensor.TYPE_RELATIVE_HUMIDITY) {

				txtRelative_Humidity.setText(getString(R.string.Support));
			} else if (sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE) {
				txtAmbient_Temperature.setText(getString(R.string.Support));
			}   
		}

		// Each row listener reads its status and label when tapped, not when registered, so it
		// sends whatever the status view shows at that moment; for example, on a device listing an
		// accelerometer, tapping this row sends the Support string as str_data and the
		// accelerometer label as str_lbl.
		llAccelerometer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtAccelerometer.getText().toString();
				String str_lbl = lblAccelerometer.getText().toString();

				// A blank status is still sent as an empty string, not dropped.
				if (str_data == null) {
					str_data = "";
				}

				// A fresh Bundle is built per tap and attached as extras; the receiving activity
				// finds the two values only under the exact keys str_data and str_lbl.
				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});

		// Light sensor row, same pattern as the accelerometer row: reads txtLight_Sensor and
		// lblLight_Sensor and starts DS_Share_Copy.
		llLight_Sensor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtLight_Sensor.getText().toString();
				String str_lbl = lblLight_Sensor.getText().toString();

				if (str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});
		// Orientation row, same pattern; its status text is only set when the deprecated
		// orientation type appears in the sensor list.
		llOrientation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtOrientation.getText().toString();
				String str_lbl = lblOrientation.getText().toString();

				if (str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});
		// Proximity row, same pattern, sending txtProximity and lblProximity.
		llProximity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtProximity.getText().toString();
				String str_lbl = lblProximity.getText().toString();

				if (str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});
		// Temperature row, same pattern; note this is the deprecated temperature type, not the
		// ambient temperature row at the end.
		llTemperature.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtTemperature.getText().toString();
				String str_lbl = lblTemperature.getText().toString();

				if (str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});

		// Gyroscope row, same pattern, sending txtGyroscope and lblGyroscope.
		llGyroscope.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtGyroscope.getText().toString();
				String str_lbl = lblGyroscope.getText().toString();

				if (str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});
		// Magnetic field row, same pattern, sending txtMagnetic_Field and lblMagnetic_Field.
		llMagnetic_Field.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtMagnetic_Field.getText().toString();
				String str_lbl = lblMagnetic_Field.getText().toString();

				if (str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});
		// Pressure row, same pattern, sending txtPressure and lblPressure.
		llPressure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtPressure.getText().toString();
				String str_lbl = lblPressure.getText().toString();

				if (str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});
		// Gravity row, same pattern, sending txtGravity and lblGravity.
		llGravity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtGravity.getText().toString();
				String str_lbl = lblGravity.getText().toString();

				if (str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});
		// Linear acceleration row, same pattern, sending txtLinear_Acceleration and
		// lblLinear_Acceleration.
		llLinear_Acceleration.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtLinear_Acceleration.getText().toString();
				String str_lbl = lblLinear_Acceleration.getText().toString();

				if (str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});

		// Rotation vector row, same pattern, sending txtRotation_Vector and lblRotation_Vector.
		llRotation_Vector.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtRotation_Vector.getText().toString();
				String str_lbl = lblRotation_Vector.getText().toString();

				if (str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});
		// Relative humidity row, same pattern, sending txtRelative_Humidity and
		// lblRelative_Humidity.
		llRelative_Humidity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtRelative_Humidity.getText().toString();
				String str_lbl = lblRelative_Humidity.getText().toString();

				if (str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});
		// Ambient temperature row, the last of the thirteen; adding a new sensor type means a new
		// row, label, status field, loop branch and listener like this one.
		llAmbient_Temperature.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String str_data = txtAmbient_Temperature.getText().toString();
				String str_lbl = lblAmbient_Temperature.getText().toString();

				if (str_data == null) {
					str_data = "";
				}

				Intent i = new Intent(M_B_System_sensor_Info.this, DS_Share_Copy.class);
				Bundle b = new Bundle();
				b.putString("str_data", str_data);
				b.putString("str_lbl", str_lbl);
				i.putExtras(b);
				startActivity(i);

			}
		});




	}
	@Override
	protected void onResume() {
		// The fade animations are set before super.onResume and apply to the transition that
		// brings this activity to the front, including the return from DS_Share_Copy.
		overridePendingTransition(R.anim.fade_in, R.anim.fadeout);
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		// The default back handling runs first, then finish is called explicitly, so the activity
		// ends whether back comes from the key or from the header button.
		super.onBackPressed();
		finish();
	}

}
