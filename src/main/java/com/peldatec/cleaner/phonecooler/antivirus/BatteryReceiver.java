/*
 * Broadcast receiver that ignores the intent's contents and, for every broadcast it gets, calls
 * Constant_Data.connectToBatteryService with the given context.
 */
package com.peldatec.cleaner.phonecooler.antivirus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peldatec.cleaner.phonecooler.antivirus.data.Constant_Data;

public class BatteryReceiver extends BroadcastReceiver {

	public BatteryReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Constant_Data.connectToBatteryService(context);
	}
}
