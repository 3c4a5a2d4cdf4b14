/*
 * Static helpers that colour a page's action bar, choose its display options from whether the page
 * is the task root, apply those options, inflate the shared menu and route its Home and About
 * items. A page gets options from getStyle, applies them with styleActionBar or updateActionBar,
 * and passes menu events to handleMenuItem, which reports whether it consumed the item.
 */
package com.prirara.tricks;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Styles the pages' action bar and handles the app-wide menu items.
 */
public final class ActionBarHelper {

	private ActionBarHelper() {
	}

	public static void applyTheme(ActionBar actionBar, boolean split, int color) {
		actionBar.setBackgroundDrawable(new ColorDrawable(color));
		// The split bar gets the same colour only when split is true; otherwise its background is
		// left as it was.
		if (split) {
			actionBar.setSplitBackgroundDrawable(new ColorDrawable(color));
		}
	}

	/**
	 * Home and title, plus Up when the page was opened from another screen.
	 */
	public static int getStyle(Activity activity) {
		int style = ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE;
		if (!activity.isTaskRoot()) {
			style |= ActionBar.DISPLAY_HOME_AS_UP;
		}
		return style;
	}

	public static void styleActionBar(Activity activity, ActionBar actionBar, int style) {
		actionBar.setDisplayOptions(style);
	}

	public static void updateActionBar(ActionBar actionBar, int style) {
		// Unlike styleActionBar, this tolerates a null bar and then changes nothing.
		if (actionBar != null) {
			actionBar.setDisplayOptions(style);
		}
	}

	public static void prepareMenu(MenuInflater menuInflater, Menu menu) {
		menuInflater.inflate(R.menu.app_menu, menu);
	}

	public static boolean handleMenuItem(Activity activity, MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				activity.finish();
				return true;
			case R.id.about:
				// Only dialog id 0 is requested; the page's own dialog callback decides what that
				// id shows.
				activity.showDialog(0);
				return true;
			default:
				return false;
		}
	}
}
