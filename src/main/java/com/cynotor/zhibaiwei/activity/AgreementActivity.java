/*
 * Shows the agreement page in a WebView with JavaScript, file access and built-in zoom turned on.
 * The back bar closes the screen through AgreementCloseClickListener, and page navigation goes
 * through AgreementWebViewClient.
 */
package com.cynotor.zhibaiwei.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.cynotor.zhibaiwei.BaseActivity;
import com.cynotor.zhibaiwei.R;

public class AgreementActivity extends BaseActivity {
	private RelativeLayout backLayout;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreement_layout);
		// Must run before setupWebView, which uses both views it fills.
		findViews();
		setupWebView();
	}

	private void setupWebView() {
		backLayout.setOnClickListener(new AgreementCloseClickListener(AgreementActivity.this));
		WebSettings webSettings=webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webView.loadUrl("http://www.service.example:8090/Agreement.htm");
		webView.setWebViewClient(new AgreementWebViewClient(AgreementActivity.this));
	}

	private void findViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		webView = (WebView) findViewById(R.id.agreement_web_view);
	}

}
