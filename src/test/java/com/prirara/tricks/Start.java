/*
 * Launches one page under Robolectric and prints what it loaded instead of asserting, so it fails
 * only when the page cannot be built or set up.
 */
package com.prirara.tricks;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric standing in for the device: builds the page named by the
 * property page (default Custompage335097), with the NAVIGATION_PAGE extra from the property
 * navigationPage when given, and prints the URL that its WebView loaded and the action bar's title.
 * Run by the README's start command; surefire's default includes leave it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// An unknown name throws ClassNotFoundException, and a class that is not a
		// SherlockActivity makes asSubclass throw ClassCastException.
		Class<? extends SherlockActivity> page = Class.forName("com.prirara.tricks."
				+ System.getProperty("page", "Custompage335097")).asSubclass(SherlockActivity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
		String navigationPage = System.getProperty("navigationPage");
		// An absent property leaves the extra out; an empty one is still passed through.
		if (navigationPage != null) {
			intent.putExtra("com.prirara.tricks.NAVIGATION_PAGE", navigationPage);
		}
		SherlockActivity activity = Robolectric.buildActivity(page, intent).setup().get();
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		// This is the URL the shadow recorded from loadUrl, not the WebView's current URL.
		System.out.println("URL: " + shadowOf(webView).getLastLoadedUrl());
		System.out.println("Title: " + activity.getSupportActionBar().getTitle());
	}
}
