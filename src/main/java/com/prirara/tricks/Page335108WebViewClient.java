/*
 * Decides for each link whether Custompage335108's WebView follows it or another app opens it.
 */
package com.prirara.tricks;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http, https and file links of Custompage335108 in its WebView and hands other schemes to the
 * system.
 */
class Page335108WebViewClient extends WebViewClient {

	private final Custompage335108 page;

	Page335108WebViewClient(Custompage335108 page) {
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
