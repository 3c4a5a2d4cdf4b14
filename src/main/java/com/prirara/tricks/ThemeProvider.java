/*
 * Resolves themeName to a colour resource id in the app's package at run time; an unknown name
 * yields id 0, which getColor rejects with an exception.
 */
package com.prirara.tricks;

import android.content.Context;

/**
 * Gives the action bar colour of a named theme, read from the colour resource of that name.
 */
public class ThemeProvider {

	public int getTheme(Context context, String themeName) {
		return context.getResources().getColor(
				context.getResources().getIdentifier(themeName, "color", context.getPackageName()));
	}
}
