/*
 * Forwards WebView load progress to Custompage335097, storing in its progressVisible field whether
 * loading is unfinished.
 */
package com.prirara.tricks;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the load progress of Custompage335097 on its refresh item.
 */
class Page335097ChromeClient extends WebChromeClient {

	private final Custompage335097 page;

	Page335097ChromeClient(Custompage335097 page) {
		this.page = page;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Example: 50 sets true and calls showProgress; 100 sets false and calls hideProgress.
		page.progressVisible = newProgress < 100;
		if (page.progressVisible) {
			page.showProgress();
		} else {
			page.hideProgress();
		}
	}
}
