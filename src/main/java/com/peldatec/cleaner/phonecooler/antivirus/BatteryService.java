/*
 * Background service that, on each battery-changed broadcast, measures free RAM, updates a shared
 * on-screen gauge and a persistent notification, and runs a scheduled memory clean-up once the
 * stored due time has passed. onStart sets up the preferences, the receiver and the notification
 * manager, so it must run before any broadcast is handled. The clean-up calls a PackageManager
 * method found by reflection, stops background processes of running apps, then refreshes the
 * gauge. The static isRunning flag is true between onStart and onDestroy.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class BatteryService extends Service {
	public static boolean isRunning = false;
	public static boolean plug_flag = false;
	NotificationManager manager;
	Notification myNotication;
	/**
	 * Fixed notification ID, so each notify replaces the previous status notification and cancel
	 * removes it.
	 */
	private int APP_ID = 10000;

	private int currentPercent = 0;

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private int display_Style_Unit, automatic_Memory_Cleaning;
	private long time_milisecond, newtime;
	/**
	 * CACHE_APP is the amount passed to freeStorage during a clean-up.
	 */
	private long availableBytes, total_ram, CACHE_APP = Long.MAX_VALUE;

	/**
	 * ACTION_BATTERY_CHANGED is a sticky broadcast, so this runs once right after registration and
	 * again on each battery change; it serves as the refresh tick.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			total_ram = getTotalRAM();

			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

			activityManager.getMemoryInfo(mi);

			long availableBytes = mi.availMem;
			Log.e("availableBytes", "" + availableBytes);

			display_Style_Unit = preferences.getInt("display_Style_Unit", 1);
			automatic_Memory_Cleaning = preferences.getInt("automatic_Memory_Cleaning", 1);
			time_milisecond = preferences.getLong("time_milisecond", 0);
			// Free share as a whole percent, then as degrees of a circle: 1 GiB free of 4 GiB
			// gives 25, and 25 * 360 / 100 = 90.
			currentPercent = (int) (100 * availableBytes / total_ram);

			int angle = currentPercent * 360 / 100;

			// The gauge is a static field of M_B_Main_Page that may be null, so it is only touched
			// when set.
			if (M_B_Main_Page.pw_ram != null) {
				M_B_Main_Page.pw_ram.setProgress(angle);
				// Style 1, the default, shows the percentage; any other value shows free bytes in
				// readable units.
				if (display_Style_Unit == 1) {
					M_B_Main_Page.pw_ram.setText(currentPercent + " %");
				} else {
					M_B_Main_Page.pw_ram.setText(Constant_Data.humanReadableByteCount(availableBytes, true));
				}
			}

			Log.e("System.currentTimeMillis()", "" + System.currentTimeMillis());
			Log.e("time_milisecond", "" + time_milisecond);

			// time_milisecond defaults to 0, so when no due time is stored the first broadcast
			// runs a clean-up at once.
			if (System.currentTimeMillis() >= time_milisecond) {
				// Settings 0 to 4 map to intervals of 12 hours and 1, 2, 4 and 7 days, and the
				// next due time is now plus that interval. Any other value skips the clean-up and
				// leaves the due time unchanged. The largest interval, 7 * 24 * 60 * 60 * 1000 =
				// 604800000 ms, still fits in an int.
				if (automatic_Memory_Cleaning == 0) {
					memory_boosting(context);
					newtime = 12 * 60 * 60 * 1000;
					newtime = System.currentTimeMillis() + newtime;
					editor.putLong("time_milisecond", newtime);
					editor.commit();
				} else if (automatic_Memory_Cleaning == 1) {
					memory_boosting(context);
					newtime = 24 * 60 * 60 * 1000;
					newtime = System.currentTimeMillis() + newtime;
					editor.putLong("time_milisecond", newtime);
					editor.commit();
				} else if (automatic_Memory_Cleaning == 2) {
					memory_boosting(context);
					newtime = 2 * 24 * 60 * 60 * 1000;
					newtime = System.currentTimeMillis() + newtime;
					editor.putLong("time_milisecond", newtime);
					editor.commit();
				} else if (automatic_Memory_Cleaning == 3) {
					memory_boosting(context);
					newtime = 4 * 24 * 60 * 60 * 1000;
					newtime = System.currentTimeMillis() + newtime;
					editor.putLong("time_milisecond", newtime);
					editor.commit();
				} else if (automatic_Memory_Cleaning == 4) {
					memory_boosting(context);
					newtime = 7 * 24 * 60 * 60 * 1000;
					newtime = System.currentTimeMillis() + newtime;
					editor.putLong("time_milisecond", newtime);
					editor.commit();
				}
			}

			// Tapping the ongoing notification opens M_B_Main_Page; its text repeats the free
			// percentage and the free bytes.
			Intent i = new Intent(context, M_B_Main_Page.class);
			PendingIntent pt = PendingIntent.getActivity(context, 1, i, 0);
			Notification.Builder build = new Notification.Builder(context);
			build.setAutoCancel(false);
			build.setTicker("Memory Status");
			build.setContentTitle(context.getResources().getString(R.string.your_Memory_status));

			build.setContentText(context.getResources().getString(R.string.Memory_Status) + " "
					+ currentPercent + "%"
					+ context.getResources().getString(R.string.Free)
					+ " " + Constant_Data.humanReadableByteCount(availableBytes, true));
			build.setSmallIcon(R.drawable.iconsmall);
			build.setContentIntent(pt);
			build.setOngoing(true);

			build.setNumber(100);
			build.build();

			myNotication = build.getNotification();
			manager.notify(APP_ID, myNotication);
		}
	};

	/**
	 * Remote interface stub that exposes the latest free-memory percentage and a way to cancel the
	 * status notification.
	 */
	private final Memory_Info.Stub binder = new Memory_Info.Stub() {
		@Override
		public int getPercent() {
			return getPercentBatt();
		}

		@Override
		public void stopNotification() {
			removeServiceNotification();
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering first stops further updates, so the notification cancelled below is not
		// posted again.
		unregisterReceiver(this.mBatInfoReceiver);

		isRunning = false;
		removeServiceNotification();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		display_Style_Unit = preferences.getInt("display_Style_Unit", 1);

		Log.d("BATTERY_STAT", "battery service onCreate");
		isRunning = true;

		// This is registered before manager is assigned, which works because the receiver runs on
		// the main thread only after onStart returns.
		registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private int getPercentBatt() {
		return currentPercent;
	}

	public void removeServiceNotification() {
		manager.cancel(APP_ID);
	}

	/**
	 * Returns total RAM in bytes from the first line of /proc/meminfo, or -1 when the file cannot
	 * be read. Example: "MemTotal: 3906240 kB" splits into "MemTotal:", "3906240" and "kB", giving
	 * 3906240 * 1024 bytes.
	 */
	public long getTotalRAM() {
		long total = -1;
		try {
			FileReader fstream = new FileReader("/proc/meminfo");
			BufferedReader in = new BufferedReader(fstream, 8192);
			String load = in.readLine();
			String[] lineElems = load.split("\\s+");
			// the first line of /proc/meminfo holds MemTotal in kB
			total = Integer.parseInt(lineElems[1]) * 1024L;
			Log.e("initial_memory", "" + total);
			in.close();
		} catch (IOException e) {
			total = -1;
		}
		return total;
	}

	public void memory_boosting(Context context) {

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		PackageManager mPackageManager = getPackageManager();

		// look up the hidden freeStorage method to trim app caches
		Method[] methods = mPackageManager.getClass().getDeclaredMethods();

		for (Method method : methods) {
			Log.e("methods", "" + method.getName());

			// Only the first method named freeStorage is called, with CACHE_APP and a null second
			// argument; any failure, including a different signature, is ignored.
			if (method.getName().equals("freeStorage")) {
				try {
					method.invoke(mPackageManager, CACHE_APP, null);
				} catch (Exception e) {
				}
				break;
			}
		}

		List<ActivityManager.RunningAppProcessInfo> procInfo = am.getRunningAppProcesses();

		Log.e("procInfo.size()", "" + procInfo.size());

		for (int i = 0; i < procInfo.size(); i++) {

			ActivityManager.RunningAppProcessInfo process = procInfo.get(i);

			String processName = process.processName;

			// The package is the process name up to the first colon, so "com.example.app:remote"
			// yields "com.example.app".
			String[] str = (procInfo.get(i).processName).split(":");
			String packageName = str[0];

			// For every running process except the one with this exact name,
			// killBackgroundProcesses and restartPackage are called on its package.
			if (!processName.equals("com.guruinfomedia.memory.cache")) {
				am.killBackgroundProcesses(packageName);
				am.restartPackage(packageName);
			}
		}

		try {
			// After a 10 ms pause, free memory is read again into the field, and the gauge is made
			// visible and redrawn with the same percent and angle math as the receiver.
			Thread.sleep(10);

			availableBytes = available_mem(context);

			if (M_B_Main_Page.pw_ram != null) {
				M_B_Main_Page.pw_ram.setVisibility(View.VISIBLE);
			}

			total_ram = getTotalRAM();

			currentPercent = (int) (100 * availableBytes / total_ram);

			int angle = currentPercent * 360 / 100;

			if (M_B_Main_Page.pw_ram != null) {
				M_B_Main_Page.pw_ram.setProgress(angle);
				if (display_Style_Unit == 1) {
					M_B_Main_Page.pw_ram.setText(currentPercent + " %");
				} else {
					M_B_Main_Page.pw_ram.setText(Constant_Data.humanReadableByteCount(availableBytes, true));
				}
			}
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Static helper that returns ActivityManager's current available-memory figure in bytes.
	 */
	public static long available_mem(Context context) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);

		long availableBytes = mi.availMem;
		Log.e("availableBytes", "" + availableBytes);
		return availableBytes;
	}
}
