/*
 * Keeps a per-page opening counter in the default SharedPreferences, keyed by the activity's fully
 * qualified class name.
 */
package com.prirara.tricks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts how often each page was opened, in the app's SharedPreferences under the page's class name.
 */
public final class UsageTracker {

	private UsageTracker() {
	}

	public static void register(Activity activity) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		String key = activity.getClass().getName();
		// A missing key reads as 0, so the first opening stores 1; apply writes to disk
		// asynchronously.
		preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
	}
}
