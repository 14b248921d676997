/*
 * Keeps link navigation inside the agreement WebView: any URL a page tries to open is loaded into
 * the same view.
 */
package com.cynotor.zhibaiwei.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {

	final AgreementActivity activity;

	AgreementWebViewClient(AgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		view.loadUrl(url);

		// Returning true tells the WebView the load was handled here, so no outside browser or app
		// is launched for the link.
		return true;
	}
}
