/*
 * Static hooks that pages call from their lifecycle methods: applyTransition cancels the opening
 * animation when asked for NONE, and each on-step method writes one debug line under a fixed tag.
 */
package com.prirara.tricks;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Hooks that the pages call at each step of their life: the opening transition and a debug log line.
 */
public final class LifecycleHooks {

	/**
	 * The tests collect log lines by this exact tag, so changing it changes what they find.
	 */
	private static final String TAG = "LifecycleHooks";

	private LifecycleHooks() {
	}

	public static void applyTransition(Activity activity, LinearLayout contentLayout, TransitionType type) {
		if (type == TransitionType.NONE) {
			// Passing 0 for both enter and exit animation removes the animation for the pending
			// transition.
			activity.overridePendingTransition(0, 0);
		}
	}

	public static void onActivityStart(Activity activity) {
		log(activity, "start");
	}

	public static void onActivityResume(Activity activity) {
		log(activity, "resume");
	}

	public static void onActivityPause(Activity activity) {
		log(activity, "pause");
	}

	public static void onActivityStop(Activity activity) {
		log(activity, "stop");
	}

	public static void onActivityDestroy(Activity activity) {
		log(activity, "destroy");
	}

	public static void onActivityBackPressed(Activity activity) {
		log(activity, "back pressed");
	}

	private static void log(Activity activity, String step) {
		// Example: Custompage335097 reaching its start step logs "Custompage335097: start" under
		// this tag.
		Log.d(TAG, activity.getClass().getSimpleName() + ": " + step);
	}
}
