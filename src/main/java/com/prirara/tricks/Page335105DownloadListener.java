/*
 * Turns each download the WebView reports into an ACTION_VIEW intent started from
 * Custompage335105, so another app handles the file.
 */
package com.prirara.tricks;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands files that Custompage335105 links to over to the system, which fetches them.
 */
class Page335105DownloadListener implements DownloadListener {

	private final Custompage335105 page;

	Page335105DownloadListener(Custompage335105 page) {
		this.page = page;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// setDataAndType is used because setData and setType each clear the other; user agent,
		// disposition and length are not passed on.
		intent.setDataAndType(Uri.parse(url), mimetype);
		page.startActivity(intent);
	}
}
