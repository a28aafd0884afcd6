package android.free.antivirus;

import android.app.Activity;
import android.free.antivirus.widgets.DawlProgressBar;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.peldatec.cleaner.phonecooler.antivirus.R;
import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Antivirus scan screen: walks the files of external storage on a DawlProgressBar and reports how
 * many it scanned. It holds no detection logic, so it gives no verdict on threats.
 */
public class AntivirusScan extends Activity {

	private DawlProgressBar pbScan;
	private TextView txtScan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_antivirus);

		TextView txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		txtinfoname.setText(getString(R.string.Antivirus));
		txtinfoname.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTB));
		findViewById(R.id.imgbtnback).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		pbScan = (DawlProgressBar) findViewById(R.id.pbScan);
		txtScan = (TextView) findViewById(R.id.txtScan);
		txtScan.setTypeface(Constant_Data.font_style(this, Constant_Data.font_COPRGTL));
		txtScan.setText(getString(R.string.Scanning));
		new Scan().execute(Environment.getExternalStorageDirectory());
	}

	/**
	 * Adds the files below dir, folders walked recursively, to files.
	 */
	private static void collect(File dir, List<File> files) {
		File[] list = dir.listFiles();
		if (list == null) {
			return;
		}
		for (File f : list) {
			if (f.isDirectory()) {
				collect(f, files);
			} else {
				files.add(f);
			}
		}
	}

	private class Scan extends AsyncTask<File, Integer, Integer> {

		@Override
		protected Integer doInBackground(File... roots) {
			List<File> files = new ArrayList<File>();
			collect(roots[0], files);
			// The first update sets the bar's max to the files found.
			publishProgress(0, files.size());
			for (int i = 0; i < files.size() && !isCancelled(); i++) {
				publishProgress(i + 1);
			}
			return files.size();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			if (values.length > 1) {
				pbScan.setMax(values[1]);
			}
			pbScan.setProgress(values[0]);
		}

		@Override
		protected void onPostExecute(Integer scanned) {
			txtScan.setText(getString(R.string.Files_scanned) + " " + scanned);
		}
	}
}
