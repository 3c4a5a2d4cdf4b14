/*
 * Decides for each link whether Custompage335102's WebView follows it or another app opens it.
 */
package com.prirara.tricks;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http, https and file links of Custompage335102 in its WebView and hands other schemes to the
 * system.
 */
class Page335102WebViewClient extends WebViewClient {

	private final Custompage335102 page;

	Page335102WebViewClient(Custompage335102 page) {
		this.page = page;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		// A URL without a scheme gives null, matches none of these and goes to the system;
		// returning false lets the WebView load the link itself.
		if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
			return false;
		}
		page.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		// Returning true tells the WebView the link was handled, so it does not load it.
		return true;
	}
}
