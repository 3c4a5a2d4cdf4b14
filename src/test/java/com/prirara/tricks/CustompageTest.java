/*
 * Parameterized Robolectric tests that run the same checks against each of the four page classes,
 * loaded by name so one body covers them all. Each page is built with an optional NAVIGATION_PAGE
 * extra and must load its own asset index.html, or that asset folder joined with the extra. The
 * tests then call the WebView's client, chrome client and download listener directly through the
 * shadow and check how the page reacts, and also cover save and restore and Back key handling.
 */
package com.prirara.tricks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The jobs of each of the four pages: its content, the page extra, recreation, refresh with progress,
 * links, downloads and Back.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CustompageTest {

	/**
	 * The {0} pattern labels each run with the page class name, so a failure shows which page
	 * broke.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> pages() {
		return Arrays.asList(new Object[][] {
				{"Custompage335097"}, {"Custompage335102"}, {"Custompage335105"}, {"Custompage335108"}});
	}

	private final String pageName;
	private final String ownUrl;

	public CustompageTest(String pageName) {
		this.pageName = pageName;
		// Example: for Custompage335102 the expected URL is the asset folder Custompage335102
		// followed by /index.html.
		this.ownUrl = "file:///android_asset/" + pageName + "/index.html";
	}

	/**
	 * Returns the controller without running the lifecycle, so each test decides how far to drive
	 * it; a null navigationPage leaves the extra out, while an empty string is still put.
	 */
	private ActivityController<? extends SherlockActivity> build(String navigationPage) throws Exception {
		Class<? extends SherlockActivity> page =
				Class.forName("com.prirara.tricks." + pageName).asSubclass(SherlockActivity.class);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
		if (navigationPage != null) {
			intent.putExtra("com.prirara.tricks.NAVIGATION_PAGE", navigationPage);
		}
		return Robolectric.buildActivity(page, intent);
	}

	private static WebView webView(Activity page) {
		// R.id.webView1 is the WebView every page must lay out.
		return page.findViewById(R.id.webView1);
	}

	private static void pressBack(Activity page) {
		// A full press, down then up, is sent so Back goes through the activity's key handling as
		// a device delivers it.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void opensItsOwnPage() throws Exception {
		SherlockActivity page = build(null).setup().get();
		// The shadow records the URL given to loadUrl; the asset is also opened to prove it exists
		// and is not empty.
		assertEquals(ownUrl, shadowOf(webView(page)).getLastLoadedUrl());
		try (InputStream asset = page.getAssets().open(pageName + "/index.html")) {
			assertTrue(asset.read() != -1);
		}
	}

	@Test
	public void opensTheGivenPageAndFallsBackToItsOwnOnAnEmptyExtra() throws Exception {
		// The extra is appended to the page's asset folder, so /index.html#top gives the own URL
		// plus #top, and an empty extra is treated as absent.
		assertEquals(ownUrl + "#top", shadowOf(webView(build("/index.html#top").setup().get())).getLastLoadedUrl());
		assertEquals(ownUrl, shadowOf(webView(build("").setup().get())).getLastLoadedUrl());
	}

	@Test
	public void savesTheWindowAndRestoresTheVisitedPagesAfterRecreation() throws Exception {
		ActivityController<? extends SherlockActivity> controller = build(null).setup();
		// Two history entries are pushed so that after recreation both the current URL and a back
		// entry can be checked.
		shadowOf(webView(controller.get())).pushEntryToHistory(ownUrl);
		shadowOf(webView(controller.get())).pushEntryToHistory(ownUrl + "#next");
		Bundle saved = new Bundle();
		// saveInstanceState runs the page's save callback into this bundle; the view hierarchy key
		// shows the superclass state was still saved.
		controller.saveInstanceState(saved);
		assertNotNull("views and action bar", saved.getBundle("android:viewHierarchyState"));
		// recreate destroys the page and builds a new one from the saved state, so the new WebView
		// must be at #next with history behind it.
		WebView restored = webView(controller.recreate().get());
		assertEquals(ownUrl + "#next", restored.getUrl());
		assertTrue(restored.canGoBack());
	}

	@Test
	public void refreshReloadsAndShowsProgressWhileLoading() throws Exception {
		// Only create runs here, so progress can be reported before the menu exists.
		ActivityController<? extends SherlockActivity> controller = build(null).create();
		WebView webView = webView(controller.get());
		WebChromeClient chromeClient = shadowOf(webView).getWebChromeClient();
		// 10 percent reported early sets progressVisible, so the refresh slot must show progress
		// from the first time the menu appears.
		chromeClient.onProgressChanged(webView, 10);
		controller.start().resume().visible();
		// Idling the main looper lets work posted to the main thread run before the views are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		View decor = controller.get().getWindow().getDecorView();
		assertTrue("progress set before the menu shows once it exists", refreshButtons(decor).isEmpty());

		// Reaching 100 clears progressVisible and brings back the Refresh button, and one click
		// must cause exactly one reload.
		chromeClient.onProgressChanged(webView, 100);
		shadowOf(Looper.getMainLooper()).idle();
		View refresh = refreshButtons(decor).get(0);
		// The parent is kept so the same menu slot can be checked after the button is replaced.
		ViewGroup actionBarMenu = (ViewGroup) refresh.getParent();
		refresh.performClick();
		assertEquals(1, shadowOf(webView).getReloadInvocations());

		chromeClient.onProgressChanged(webView, 50);
		shadowOf(Looper.getMainLooper()).idle();
		// At 50 percent the first child of that menu slot must be a ProgressBar again.
		assertTrue(actionBarMenu.getChildAt(0) instanceof ProgressBar);
	}

	private static ArrayList<View> refreshButtons(View decor) {
		ArrayList<View> found = new ArrayList<>();
		// Collects every view under the decor whose text contains Refresh, ignoring case.
		decor.findViewsWithText(found, "Refresh", View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	@Test
	public void keepsWebLinksAndHandsOtherSchemesToTheSystem() throws Exception {
		SherlockActivity page = build(null).setup().get();
		WebView webView = webView(page);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// An https link returns false, so the WebView loads it itself and no activity is started.
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://localhost/next.html"));
		assertNull(shadowOf(page).getNextStartedActivity());

		// A mailto link returns true and produces one ACTION_VIEW intent carrying the URL
		// unchanged.
		assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:me@localhost"));
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("mailto:me@localhost", intent.getDataString());
	}

	@Test
	public void handsDownloadsToTheSystem() throws Exception {
		SherlockActivity page = build(null).setup().get();
		// The listener is called directly with a PDF; only the URL and MIME type must reach the
		// intent.
		shadowOf(webView(page)).getDownloadListener()
				.onDownloadStart("http://localhost/guide.pdf", "agent", "attachment", "application/pdf", 1024L);
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/guide.pdf", intent.getDataString());
		assertEquals("application/pdf", intent.getType());
	}

	@Test
	public void backWalksTheHistoryThenClosesThePage() throws Exception {
		SherlockActivity page = build(null).setup().get();
		WebView webView = webView(page);
		// Two entries allow one step back: the first press returns to the own URL and leaves the
		// page open, the second, with no history left, finishes it.
		shadowOf(webView).pushEntryToHistory(ownUrl);
		shadowOf(webView).pushEntryToHistory(ownUrl + "#next");
		pressBack(page);
		assertEquals(ownUrl, webView.getUrl());
		assertFalse(page.isFinishing());
		pressBack(page);
		assertTrue(page.isFinishing());
	}
}
