/*
 * Lists the device's running app processes with checkboxes and kills the packages of the checked
 * ones. On each resume, Get_All_Running_Apps_Main scans on a background thread. It builds one
 * Installed_App_Data per process with package, size, update time, label and icon. Its
 * onPostExecute puts that list into insatl_app_list and a new App_List_Adapter. Row clicks and the
 * select-all image flip flag_kill on those same objects. The kill button ends every flagged
 * package and then runs Get_All_Running_Apps, which repeats the scan and also sums the reported
 * cache sizes into cacheSize for a toast.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PackageStats;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;
import com.peldatec.cleaner.phonecooler.antivirus.data.Installed_App_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;

public class M_B_Task_Killer extends Activity {

	private PackageManager pm;
	private ImageButton imgbtnback;
	private TextView txtinfoname;
	private Handler handler;
	private Get_All_Running_Apps task_get_all_running_apps;
	private Get_All_Running_Apps_Main task_get_all_running_apps_main;
	private ArrayList<Installed_App_Data> insatl_app_list;
	private ActivityManager activityManager;
	private ListView lstdata;
	private App_List_Adapter app_adapter;
	private ImageView imgselectAll;
	private TextView txtrunning, txtKill_Selected, txtSelect_All;
	private ProgressDialog pDialog_get_all_running,
			pDialog_get_all_running_apps_main;
	/**
	 * Running byte total of cache reported during a Get_All_Running_Apps scan. The kill button
	 * sets it to 0 before starting that scan, and its onPostExecute shows it in a toast.
	 */
	private long cacheSize=0;
	/**
	 * Divisors for the size labels: sums up to 1048576 bytes are shown in KB, larger ones in MB.
	 */
	private long kbData = 1024;
	private long mbData = 1024 * 1024;
	/**
	 * Shared by both scan tasks to format install and update times as day/month/year with 24-hour
	 * time.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"dd/MM/yyyy HH:mm");

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_b_task_killer);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		txtinfoname = (TextView) findViewById(R.id.txtinfoname);
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		pm = getPackageManager();
		imgbtnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				M_B_Task_Killer.this.onBackPressed();

			}
		});
		insatl_app_list = new ArrayList<Installed_App_Data>();
		lstdata = (ListView) findViewById(R.id.lstdata);
		imgselectAll = (ImageView) findViewById(R.id.imgselectAll);
		txtrunning = (TextView) findViewById(R.id.txtrunning);
		txtKill_Selected = (TextView) findViewById(R.id.txtKill_Selected);
		txtSelect_All = (TextView) findViewById(R.id.txtSelect_All);
		txtKill_Selected.setTypeface(Constant_Data.font_style(M_B_Task_Killer.this, Constant_Data.font_COPRGTL));
		txtrunning.setTypeface(Constant_Data.font_style(M_B_Task_Killer.this, Constant_Data.font_COPRGTL));
		txtinfoname.setTypeface(Constant_Data.font_style(M_B_Task_Killer.this, Constant_Data.font_COPRGTL));
		txtSelect_All.setTypeface(Constant_Data.font_style(M_B_Task_Killer.this, Constant_Data.font_COPRGTL));
		txtinfoname.setText(getString(R.string.Task_Killer));
		imgselectAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Toggles selectAll and sets every item's flag to the new value, so single rows
				// checked or unchecked by hand are overwritten either way.
				if (selectAll) {
					selectAll = false;
					imgselectAll.setImageResource(R.drawable.chk_off_);

					for (int i = 0; i < insatl_app_list.size(); i++) {
						insatl_app_list.get(i).setFlag_kill(false);
					}
				} else {
					selectAll = true;

					for (int i = 0; i < insatl_app_list.size(); i++) {
						insatl_app_list.get(i).setFlag_kill(true);
					}
					imgselectAll.setImageResource(R.drawable.chk_on_);
				}
				// app_adapter is assigned only by a scan that returned items, so with an empty
				// list there may be no adapter to notify yet.
				if (insatl_app_list.size() != 0) {
					app_adapter.notifyDataSetChanged();
				}
			}
		});

		txtKill_Selected.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Walks the whole list and acts only on flagged items, skipping the one excluded
				// process name that the scans also leave out.
				for (int i = 0; i < insatl_app_list.size(); i++) {
					String value = insatl_app_list.get(i).getProcessName();
				
					if (insatl_app_list.get(i).isFlag_kill()&&(! value.equals("com.guruinfomedia.memory.cache"))) {
						String package_name = insatl_app_list.get(i)
								.getPackageName();
						// Each package is killed on its own, and an exception is swallowed so one
						// failure does not stop the rest of the loop; a package with several
						// processes is killed once per listed process.
						try {
							activityManager
									.killBackgroundProcesses(package_name);
							activityManager.restartPackage(package_name);

						} catch (Exception e) {

						}
					}
				}
				pm=getPackageManager();
				// Resetting the total here makes the toast after the rescan report only the cache
				// counted in that scan.
				cacheSize=0;
				task_get_all_running_apps = new Get_All_Running_Apps();
				task_get_all_running_apps
						.execute("Get_All_Running_Apps");
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Until the scan finishes, clicks act on this empty list while the old adapter, if any,
		// still shows the previous list it was given.
		insatl_app_list = new ArrayList<Installed_App_Data>();
		task_get_all_running_apps_main = new Get_All_Running_Apps_Main();
		task_get_all_running_apps_main
				.execute("Get_All_Running_Apps_Main");

	}

	/**
	 * Dialogs need a window context, so when this activity is hosted inside a parent activity the
	 * parent is used instead of this one.
	 */
	private Context getDialogContext() {
		Context context;
		if (getParent() != null) {
			context = getParent();
		} else {
			context = this;
		}
		return context;
	}

	boolean rot_boolean = true;

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		if (task_get_all_running_apps != null
				&& !task_get_all_running_apps.isCancelled()) {
			task_get_all_running_apps.cancel(true);
			task_get_all_running_apps = null;
		}

		if (task_get_all_running_apps_main != null) {
			pDialog_get_all_running_apps_main.dismiss();
			task_get_all_running_apps_main.cancel(true);
		}

		finish();
	}

	/**
	 * Mirrors the select-all image; it starts true because every scan sets all flags to true and
	 * shows the checked image.
	 */
	private boolean selectAll = true;

	/**
	 * Binds rows straight from the list passed to its constructor; getView reads items by position
	 * from that list, not through getItem.
	 */
	public class App_List_Adapter extends BaseAdapter {

		private Activity activity;
		private ArrayList<Installed_App_Data> insatl_app_list_adpt;
		/**
		 * Uses the enclosing activity's getSystemService, so the inflater belongs to
		 * M_B_Task_Killer.
		 */
		private LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		public App_List_Adapter(M_B_Task_Killer activity,
				ArrayList<Installed_App_Data> insatl_app_list_adpt) {
			this.insatl_app_list_adpt = insatl_app_list_adpt;
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return insatl_app_list_adpt.size();
		}

		@Override
		public Object getItem(int arg0) {

			return null;
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			final ViewHolder holder;
			// Recycled rows keep their ViewHolder in the view tag, so findViewById runs only when
			// a row is first inflated.
			if (view == null) {
				holder = new ViewHolder();
				view = layoutInflater.inflate(R.layout.item_task_killer, null);
				holder.llitem_task = (LinearLayout) view
						.findViewById(R.id.llitem_task);
				holder.row_txtAppName = (TextView) view
						.findViewById(R.id.row_txtAppName);
				holder.row_txtupdateTime = (TextView) view
						.findViewById(R.id.row_txtupdateTime);
				holder.row_txtCodeSize = (TextView) view
						.findViewById(R.id.row_txtCodeSize);
				holder.row_imgIcon = (ImageView) view
						.findViewById(R.id.row_imgIcon);
				holder.imgIcon_checkbox = (ImageView) view
						.findViewById(R.id.imgIcon_checkbox);
				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();

			}
			holder.row_txtAppName.setText(insatl_app_list_adpt.get(position)
					.getAppName());
			holder.row_txtupdateTime.setText(insatl_app_list_adpt.get(position)
					.getUpdateTime());
			holder.row_txtCodeSize.setText(insatl_app_list_adpt.get(position)
					.getSize());
			holder.row_txtCodeSize.setTypeface(Constant_Data.font_style(getDialogContext(), Constant_Data.font_COPRGTB));
			holder.row_txtupdateTime.setTypeface(Constant_Data.font_style(getDialogContext(), Constant_Data.font_COPRGTB));
			holder.row_txtAppName.setTypeface(Constant_Data.font_style(getDialogContext(), Constant_Data.font_COPRGTB));
			if (insatl_app_list_adpt.get(position).isFlag_kill()) {
				holder.imgIcon_checkbox.setImageResource(R.drawable.chk_on_);
			} else {
				holder.imgIcon_checkbox.setImageResource(R.drawable.chk_off_);
			}
			// A scan leaves the icon null when the package cannot be found, and this default image
			// covers that case.
			if (insatl_app_list_adpt.get(position).getApp_icon() != null) {
				holder.row_imgIcon.setImageDrawable(insatl_app_list_adpt.get(
						position).getApp_icon());
			} else {
				holder.row_imgIcon.setImageResource(R.drawable.android_icon);
			}
			// Set again on every bind so the listener uses this row's current position and holder.
			// It updates the flag and the checkbox image directly, with no notifyDataSetChanged
			// needed.
			holder.llitem_task.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					if (insatl_app_list_adpt.get(position).isFlag_kill()) {
						holder.imgIcon_checkbox
								.setImageResource(R.drawable.chk_off_);
						insatl_app_list_adpt.get(position).setFlag_kill(false);
					} else {
						insatl_app_list_adpt.get(position).setFlag_kill(true);
						holder.imgIcon_checkbox
								.setImageResource(R.drawable.chk_on_);
					}
				}
			});
			return view;
		}

		public class ViewHolder {
			LinearLayout llitem_task;
			TextView row_txtAppName, row_txtCodeSize,
					row_txtupdateTime;
			ImageView row_imgIcon, imgIcon_checkbox;

		}
	}

	/**
	 * First scan, run from onResume. It reads running processes, gathers per-package details one
	 * size request at a time, and hands back a fresh list for the UI thread to install.
	 */
	private class Get_All_Running_Apps_Main extends
			AsyncTask<String, Void, ArrayList<Installed_App_Data>> {

		/**
		 * Counts every process returned, including the excluded one, so the Running label can be
		 * one higher than the rows shown.
		 */
		private int all_run_app_size;

		@Override
		protected void onPreExecute() {
			// The dialog is cancelable; cancelling it dismisses it and cancels this task.
			pDialog_get_all_running_apps_main = ProgressDialog.show(
					getDialogContext(),
					getResources().getString(R.string.Please_wait),
					getResources().getString(R.string.Retrieving_data), true,
					true, new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface arg0) {
							pDialog_get_all_running_apps_main.dismiss();
							task_get_all_running_apps_main.cancel(true);

						}

					});
		}

		@SuppressLint("NewApi")
		@Override
		protected ArrayList<Installed_App_Data> doInBackground(String... arg0) {
			// The list is filled here and handed to the field only in onPostExecute, so the click
			// handlers never see a list that this thread is still filling.
			ArrayList<Installed_App_Data> scan_app_list = new ArrayList<Installed_App_Data>();
			List<RunningAppProcessInfo> procInfo = activityManager
					.getRunningAppProcesses();
			Log.e("procInfo.size()", "" + procInfo.size());
			all_run_app_size = procInfo.size();
			// With one permit, each iteration must wait for the previous size callback, or the
			// catch of a query that failed, to release it before asking for the next size. This
			// keeps the requests one at a time.
			final Semaphore codeSizeSemaphore = new Semaphore(1, true);

			// One item is built per process, so a package running several processes appears as
			// several rows.
			for (int i = 0; i < procInfo.size(); i++) {
				final String packageName;
				final Installed_App_Data inst_app_data = new Installed_App_Data();
				RunningAppProcessInfo process = procInfo.get(i);
				String name = process.processName;
				try {
					if (name != null) {
						Log.e("name", name + "");
						inst_app_data.setProcessName(process.processName);
					} else {
						inst_app_data.setProcessName("");
					}
				} catch (Exception e) {
					inst_app_data.setProcessName("");
				}
				// Whatever the branches above stored, the process name ends as process.processName
				// itself.
				inst_app_data.setProcessName(name);
				try {
					// The package name is the part before the first colon, so
					// "com.example.app:remote" gives "com.example.app", and a name with no colon
					// is kept whole.
					packageName = process.processName.split(":")[0];
					if (packageName != null) {
						Log.e("packageName", packageName + "");
						inst_app_data.setPackageName(packageName);
					} else {
						inst_app_data.setPackageName(process.processName);
					}
				} catch (Exception e1) {
					inst_app_data.setPackageName(process.processName);
				}

				try {
					// Blocks until the previous package's size callback, or the catch below, has
					// released the permit.
					codeSizeSemaphore.acquire();
				} catch (InterruptedException e1) {
					Log.e("InterruptedException", "" + e1.toString());

				}

				try {
					IPackageStatsObserver.Stub mStatsObserver = new IPackageStatsObserver.Stub() {

						@Override
						public void onGetStatsCompleted(PackageStats pStats,
								boolean succeeded) throws RemoteException {
							// codeSize is this callback's own, so a callback that overlaps
							// another can't change its label.
							long codeSize = pStats.codeSize;
							// The permit is freed before the label is built, so the next request
							// can start while this callback finishes.
							codeSizeSemaphore.release();
							Log.e("codeSize", codeSize + "");
							codeSize += pStats.dataSize;
							Log.e("dataSize", pStats.dataSize + "");
						
							// Code and data sizes are summed and divided with integer division:
							// 2000000 plus 1500000 bytes is 3500000, and dividing by 1048576 gives
							// "3 MB". A sum of 900000 gives "878 KB", and exactly 1048576 bytes is
							// not greater, so it shows "1024 KB".
							if (codeSize > mbData) {
								codeSize = codeSize / (mbData);
								Log.e("dataSize+codeSize", codeSize + " "
										+ "MB");
								inst_app_data.setSize(codeSize + " MB");
							} else {
								codeSize = codeSize / (kbData);
								Log.e("dataSize+codeSize", codeSize + " "
										+ "KB");
								inst_app_data.setSize(codeSize + " KB");
							}

						}
					};
					// getPackageSizeInfo is hidden, so it is called through reflection
					Method getPackageSizeInfo = pm.getClass().getMethod(
							"getPackageSizeInfo", String.class,
							IPackageStatsObserver.class);
					// The result arrives later through mStatsObserver, which writes the size label
					// into inst_app_data after the loop may have moved on.
					getPackageSizeInfo.invoke(pm, inst_app_data.getPackageName(), mStatsObserver);

				} catch (Exception e) {
					// When the reflective call fails, no callback will ever release the permit.
					// Releasing it here keeps the next acquire from blocking for good, and the row
					// shows "0 KB".
					Log.e("codeSize", e.toString() + "");
					inst_app_data.setSize("0 KB");
					codeSizeSemaphore.release();
				}

				try {
					// lastUpdateTime is used first. If the package is not found, the same lookup
					// is tried for firstInstallTime, and an empty string is stored if that also
					// fails.
					long data = pm.getPackageInfo(inst_app_data.getPackageName(), 0).lastUpdateTime;
					inst_app_data.setUpdateTime(simpleDateFormat.format(data));

				} catch (NameNotFoundException e) {
					try {
						long data2 = pm
								.getPackageInfo(inst_app_data.getPackageName(), 0).firstInstallTime;
						inst_app_data.setUpdateTime(simpleDateFormat
								.format(data2));
						Log.e("updaeTime_install",
								simpleDateFormat.format(data2));
					} catch (NameNotFoundException e1) {
						inst_app_data.setUpdateTime("");
					}
				}

				try {
					// The app label comes from the package manager; on any failure the raw process
					// name is shown instead.
					CharSequence Info_Label = pm.getApplicationLabel(pm
							.getApplicationInfo(inst_app_data.getPackageName(),
									PackageManager.GET_META_DATA));
					Log.e("LABEL", Info_Label.toString());
					inst_app_data.setAppName(Info_Label.toString());
				} catch (Exception ex) {

					inst_app_data.setAppName(name);
					Log.e("LABEL", ex.toString());
				}
				try {
					inst_app_data.setApp_icon(pm
							.getApplicationIcon(inst_app_data.getPackageName()));
				} catch (NameNotFoundException e) {
				}
				// The excluded process name never enters the list, and every added item starts
				// checked for killing.
				if(!name.equals("com.guruinfomedia.memory.cache")){
				inst_app_data.setFlag_kill(true);
				scan_app_list.add(inst_app_data);
				}
			}
			return scan_app_list;
		}

		@Override
		protected void onPostExecute(ArrayList<Installed_App_Data> result) {
			// Runs on the UI thread, so the field is replaced only here and not while click
			// handlers may be reading it.
			insatl_app_list = result;
			if (insatl_app_list.size() != 0) {
				txtrunning.setText(getString(R.string.Running) + " "
						+ all_run_app_size);
				// Every item arrives checked, so the select-all state and image are reset to
				// match.
				selectAll = true;
				imgselectAll.setImageResource(R.drawable.chk_on_);
				app_adapter = new App_List_Adapter(M_B_Task_Killer.this,
						insatl_app_list);
				lstdata.setAdapter(app_adapter);
				
			}
			pDialog_get_all_running_apps_main.dismiss();
			task_get_all_running_apps_main.cancel(true);
		}
	}

	/**
	 * Rescan run after the kill button. It matches the first scan but also adds each scanned
	 * package's cache size to cacheSize and reports the total in a toast.
	 */
	private class Get_All_Running_Apps extends
			AsyncTask<String, Void, ArrayList<Installed_App_Data>> {

		private int all_run_app_size;

		@Override
		protected void onPreExecute() {
			pDialog_get_all_running = ProgressDialog.show(getDialogContext(),
					getResources().getString(R.string.Please_wait),
					getResources().getString(R.string.Retrieving_data), true,
					true, new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface arg0) {
							pDialog_get_all_running.dismiss();
							task_get_all_running_apps.cancel(true);

						}

					});
		}

		@SuppressLint("NewApi")
		@Override
		protected ArrayList<Installed_App_Data> doInBackground(String... arg0) {
			ArrayList<Installed_App_Data> scan_app_list = new ArrayList<Installed_App_Data>();
			List<RunningAppProcessInfo> procInfo = activityManager
					.getRunningAppProcesses();
			Log.e("procInfo.size()", "" + procInfo.size());
			all_run_app_size = procInfo.size();
			final Semaphore codeSizeSemaphore = new Semaphore(1, true);
			// Packages whose cache has been added in this scan; a new set is made per scan, so
			// counts never carry over.
			final Set<String> countedPackages = new HashSet<String>();

			for (int i = 0; i < procInfo.size(); i++) {
				final String packageName;
				final Installed_App_Data inst_app_data = new Installed_App_Data();
				RunningAppProcessInfo process = procInfo.get(i);
				String name = process.processName;
				try {
					if (name != null) {
						Log.e("name", name + "");
						inst_app_data.setProcessName(process.processName);
					} else {
						inst_app_data.setProcessName("");
					}
				} catch (Exception e) {
					inst_app_data.setProcessName("");
				}
				inst_app_data.setProcessName(name);
				try {
					packageName = process.processName.split(":")[0];
					if (packageName != null) {
						Log.e("packageName", packageName + "");
						inst_app_data.setPackageName(packageName);
					} else {
						inst_app_data.setPackageName(process.processName);
					}
				} catch (Exception e1) {
					inst_app_data.setPackageName(process.processName);
				}

				try {
					codeSizeSemaphore.acquire();
				} catch (InterruptedException e1) {
					Log.e("InterruptedException", "" + e1.toString());

				}

				try {
					
					IPackageStatsObserver.Stub mStatsObserver = new IPackageStatsObserver.Stub() {
						
						@Override
						public void onGetStatsCompleted(PackageStats pStats,
								boolean succeeded) throws RemoteException {
							long codeSize = pStats.codeSize;
							// cacheSize accumulates over all packages in this scan, each once
							// however many of its processes run. For example, packages with
							// 2048 and 10240 bytes of cache give a total of 12288.
							if (countedPackages.add(inst_app_data.getPackageName())) {
								cacheSize = cacheSize + pStats.cacheSize;
							}
							Log.e("cacheSize", cacheSize + "");
							// Released only after the cache total is updated, so the next
							// package's callback cannot run this update at the same time.
							codeSizeSemaphore.release();
							Log.e("codeSize", codeSize + "");
							codeSize += pStats.dataSize;
							Log.e("dataSize", pStats.dataSize + "");
							if (codeSize > mbData) {
								codeSize = codeSize / (mbData);
								Log.e("dataSize+codeSize", codeSize + " "
										+ "MB");
								inst_app_data.setSize(codeSize + " MB");
							} else {
								codeSize = codeSize / (kbData);
								Log.e("dataSize+codeSize", codeSize + " "
										+ "KB");
								inst_app_data.setSize(codeSize + " KB");
							}

						}
					};
					
					// getPackageSizeInfo is hidden, so it is called through reflection
					Method getPackageSizeInfo = pm.getClass().getMethod(
							"getPackageSizeInfo", String.class,
							IPackageStatsObserver.class);
					getPackageSizeInfo.invoke(pm, inst_app_data.getPackageName(), mStatsObserver);
					
					
				} 
				
				
				
				catch (Exception e) {
					Log.e("codeSize", e.toString() + "");
					inst_app_data.setSize("0 KB");
					codeSizeSemaphore.release();
				}

				try {
					long data = pm.getPackageInfo(inst_app_data.getPackageName(), 0).lastUpdateTime;
					inst_app_data.setUpdateTime(simpleDateFormat.format(data));

				} catch (NameNotFoundException e) {
					try {
						long data2 = pm
								.getPackageInfo(inst_app_data.getPackageName(), 0).firstInstallTime;
						inst_app_data.setUpdateTime(simpleDateFormat
								.format(data2));
						Log.e("updaeTime_install",
								simpleDateFormat.format(data2));
					} catch (NameNotFoundException e1) {
						inst_app_data.setUpdateTime("");
					}
				}

				try {
					CharSequence Info_Label = pm.getApplicationLabel(pm
							.getApplicationInfo(inst_app_data.getPackageName(),
									PackageManager.GET_META_DATA));
					Log.e("LABEL", Info_Label.toString());
					inst_app_data.setAppName(Info_Label.toString());
				} catch (Exception ex) {

					inst_app_data.setAppName(name);
					Log.e("LABEL", ex.toString());
				}
				try {
					inst_app_data.setApp_icon(pm
							.getApplicationIcon(inst_app_data.getPackageName()));
				} catch (NameNotFoundException e) {
				}
				if(!name.equals("com.guruinfomedia.memory.cache")){
				inst_app_data.setFlag_kill(true);
				scan_app_list.add(inst_app_data);
				}
			}
			return scan_app_list;
		}

		@Override
		protected void onPostExecute(ArrayList<Installed_App_Data> result) {
			insatl_app_list = result;
			if (insatl_app_list.size() != 0) {
				// The toast and list refresh appear only when the rescan found processes. The byte
				// total is formatted by Constant_Data.humanReadableByteCount.
				Toast toast=Toast.makeText(getApplicationContext(), Constant_Data.humanReadableByteCount(M_B_Task_Killer.this.cacheSize, true) +" "+getString(R.string.Cache)+" "+ getString(R.string.released), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();		
				txtrunning.setText(getString(R.string.Running) + " "
						+ all_run_app_size);
				selectAll = true;
				imgselectAll.setImageResource(R.drawable.chk_on_);
				app_adapter = new App_List_Adapter(M_B_Task_Killer.this,
						insatl_app_list);
				lstdata.setAdapter(app_adapter);
			}
			pDialog_get_all_running.dismiss();
			task_get_all_running_apps.cancel(true);
		}
	}

	public static Timer timer;
	public TimerTask timerTask;

}
