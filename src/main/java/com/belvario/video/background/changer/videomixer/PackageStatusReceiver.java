package com.belvario.video.background.changer.videomixer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

/**
 * Handles the install referrer broadcast. It stores the first receive time and the first non-null
 * referrer string, then queues a local ACTION_UPDATE_DATA broadcast.
 */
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
			Context mContext = context.getApplicationContext();
			long mReferrerDate = new Date().getTime();
			
			Context applicationContext = mContext.getApplicationContext();

			SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(applicationContext);
			// The contains check keeps the first value. Later broadcasts never overwrite it, and
			// apply writes asynchronously.
			if(!preferences.contains("REFERRER_DATE"))preferences.edit().putLong("REFERRER_DATE", mReferrerDate).apply();;


		}


		// Save REFERRER_DATA
		{

			Context mContext = context.getApplicationContext();
			// A referrer extra that is not a String throws ClassCastException here. If it is
			// absent, putString with null removes the key, so a later broadcast can still fill it.
			String mReferrerData = (String) extras.get("referrer");
			
			Context applicationContext = mContext.getApplicationContext();

			SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(applicationContext);
			if(!preferences.contains("REFERRER_DATA"))preferences.edit().putString("REFERRER_DATA", mReferrerData).apply();



		}

		// Local broadcast of the update, dispatched to all matching receivers
		c.q.a.a_2 broadcastManager = c.q.a.a_2.a(context);
        Intent updateIntent = new Intent("ACTION_UPDATE_DATA");
        // Matching is done under the lock object broadcastManager.b. Delivery happens later
        // through the queued record, not inside onReceive.
        synchronized (broadcastManager.b) {
            String action = updateIntent.getAction();
            String type = updateIntent.resolveTypeIfNeeded(
                    broadcastManager.a.getContentResolver());
            Uri data = updateIntent.getData();
            String scheme = updateIntent.getScheme();
            Set<String> categories = updateIntent.getCategories();
            // updateIntent is created here without flags, so this is always false and none of the
            // verbose logging runs.
            boolean debug = (updateIntent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) Log.v(
                    "LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme
                            + " of intent " + updateIntent);

            // Records are looked up by action. If none are registered for ACTION_UPDATE_DATA, the
            // broadcast is dropped.
            ArrayList<c.q.a.a_2.c_2> entries = broadcastManager.c.get(updateIntent.getAction());
            if (entries != null) {
                if (debug) Log.v("LocalBroadcastManager", "Action list: " + entries);

                ArrayList<c.q.a.a_2.c_2> receivers = null;
                for (int i = 0; i < entries.size(); i++) {
                    c.q.a.a_2.c_2 record = (c.q.a.a_2.c_2) entries.get(i);
                    if (debug) Log.v("LocalBroadcastManager", "Matching against filter " + record.a);

                    // record.c marks a record already taken in this pass so it is added only once.
                    // It is cleared at 513 so the next broadcast can match it again.
                    if (record.c) {
                        if (debug) Log.v("LocalBroadcastManager", "  Filter's target already added");
                        continue;
                    }

                    int match = record.a.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                    // IntentFilter.match returns a negative NO_MATCH_* code on failure and a
                    // non-negative value on a match.
                    if (match >= 0) {
                        if (debug) Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" +
                                Integer.toHexString(match));
                        if (receivers == null) {
                            receivers = new ArrayList<c.q.a.a_2.c_2>();
                        }
                        receivers.add(record);
                        record.c = true;
                    } else {
                        if (debug) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_ACTION:
                                    reason = "action";
                                    break;
                                case IntentFilter.NO_MATCH_CATEGORY:
                                    reason = "category";
                                    break;
                                case IntentFilter.NO_MATCH_DATA:
                                    reason = "data";
                                    break;
                                case IntentFilter.NO_MATCH_TYPE:
                                    reason = "type";
                                    break;
                                default:
                                    reason = "unknown reason";
                                    break;
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }

                if (receivers != null) {
                    for (int i = 0; i < receivers.size(); i++) {
                        receivers.get(i).c = false;
                    }
                    broadcastManager.d.add(new c.q.a.a_2.b_2(updateIntent, receivers));
                    // Message 1 is sent only if none is already pending, so several queued
                    // broadcasts share one dispatch.
                    if (!broadcastManager.e.hasMessages(1)) {
                        broadcastManager.e.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

}
