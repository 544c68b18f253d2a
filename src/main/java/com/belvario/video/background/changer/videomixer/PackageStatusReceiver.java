/*
 * Records Play Store install referrer data. It ignores a null intent, any other action, and an
 * intent without extras. It then stores the first-seen time and the referrer string in the default
 * shared preferences, writing each key only if it is absent so later broadcasts never overwrite
 * them. Finally it sends a local ACTION_UPDATE_DATA broadcast within the app.
 */
package com.belvario.video.background.changer.videomixer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Date;

public class PackageStatusReceiver extends BroadcastReceiver {
	public static final int defaultValue = 0;



	@Override
	public void onReceive(Context context, Intent intent) {
		

		// Check if correct action
		if (intent == null) {
			Log.e("ReferrerReceiver", "Intent is null");
			return;
		} else if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
			Log.e("ReferrerReceiver", "Wrong action! Expected: com.android.vending.INSTALL_REFERRER but was: " + intent.getAction());
			return;
		}

		// Retrieve referrer
		Bundle extras = intent.getExtras();
		if (intent.getExtras() == null) {
			Log.e("ReferrerReceiver", "No data in intent");
			return;
		}

		// Save REFERRER_DATE
		{
			// Epoch milliseconds at which the broadcast was handled.
			long referrerDate = new Date().getTime();

			SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
			// apply writes asynchronously, so the value is in memory at once but reaches disk
			// later.
			if(!preferences.contains("REFERRER_DATE"))preferences.edit().putLong("REFERRER_DATE", referrerDate).apply();


		}


		// Save REFERRER_DATA
		{

			// The cast throws ClassCastException if the extra is not a String, and a missing extra
			// yields null.
			String referrerData = (String) extras.get("referrer");

			SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
			if(!preferences.contains("REFERRER_DATA"))preferences.edit().putString("REFERRER_DATA", referrerData).apply();



		}

		// Local broadcast of the update, dispatched to all matching receivers
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_UPDATE_DATA"));
    }

}
