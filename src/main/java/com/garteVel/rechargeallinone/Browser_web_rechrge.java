/*
 * Shows one web page in a WebView, using the address passed in the "url" extra. The page loads on
 * every onStart and again when refresh is tapped, and the progress dialog `pd` is shown when a
 * page starts and dismissed when it finishes. After each page finishes, injected script takes the
 * second element with class row-default and sends it through the HTMLOUT bridge to showHTML. That
 * method either replaces the page with this markup or shows it in a dialog. An ad banner is loaded
 * once in onCreate, and the lifecycle methods resume, pause and destroy it.
 */
package com.garteVel.rechargeallinone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class Browser_web_rechrge extends Activity {
	private WebView myweb;
	private String url_web;
	private ProgressDialog pd;
	private RelativeLayout rel_top_back;
	private ImageView img_logo_refresh;
	private ConnectionDetector cd;

	private com.google.android.gms.ads.AdView adView;
	private com.google.android.gms.ads.AdRequest adRequest;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser_web);
		myweb = findViewById(R.id.activity_main_webview);
		rel_top_back = findViewById(R.id.rel_top_back);
		img_logo_refresh = findViewById(R.id.img_logo_refresh);
		cd = new ConnectionDetector(getApplicationContext());
		// Ad setup errors are swallowed, so a failing banner still lets the browser open.
		try {
			adView = findViewById(R.id.adView_recharge_brow_bottom);
			adRequest = new com.google.android.gms.ads.AdRequest.Builder()
					.addTestDevice(
							com.google.android.gms.ads.AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("A31B9779F093146234AC1BF823FFE9B7").build();
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}

		myweb.getSettings().setJavaScriptEnabled(true);
		// The bridge is registered as HTMLOUT, and the script in onPageFinished calls
		// window.HTMLOUT.showHTML, so these two names must stay in step.
		myweb.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

		// Only stored here; the first load happens in onStart, which runs after onCreate.
		url_web = getIntent().getExtras().getString("url");

		myweb.getSettings().setSaveFormData(true);
		myweb.getSettings().setSavePassword(false);
		myweb.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);
		pd = new ProgressDialog(Browser_web_rechrge.this);
		pd.setMessage("Loading....");

		rel_top_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		img_logo_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Refresh reloads url_web, the address the activity was opened with, not the page
				// currently shown.
				if (cd.isConnectingToInternet()) {
					myweb.setWebViewClient(new HelloWebViewClient());
					myweb.loadUrl(url_web);
				} else {
					Toast.makeText(getApplicationContext(),
							"Error:Check  Internet Connection...",
							Toast.LENGTH_LONG).show();
				}

			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Because the load happens here, each return from the stopped state reloads url_web from
		// scratch and drops the WebView's position.
		myweb.setWebViewClient(new HelloWebViewClient());
		myweb.loadUrl(url_web);
	}

	@Override
	public void onBackPressed() {
		try {
			// Back steps through the WebView history first, and closes the activity only when no
			// earlier page remains.
			if (myweb.canGoBack()) {
				myweb.goBack();
			} else {
				finish();
			}
		} catch (Exception e) {
		}
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view,
				String url) {
			// Loading the URL in this same view and returning true keeps every link inside this
			// WebView instead of passing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			pd.dismiss();
			// This runs after every finished page, including markup loaded by showHTML. If the
			// page has fewer than two row-default elements, [1] is undefined, reading innerHTML
			// throws in the page, and showHTML is not called.
			myweb.loadUrl("javascript:window.HTMLOUT.showHTML('<head>'+document.getElementsByClassName('row-default')[1].innerHTML+'</head>');");
		}

		@Override
		public void onPageStarted(WebView view, String url,
				Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// If showing the dialog fails, a new one is built and shown; a second failure is
			// ignored, so loading goes on without a dialog.
			try {
				if (!pd.isShowing()) {
					pd.show();
				}
			} catch (Exception e) {
				try {
					pd = new ProgressDialog(Browser_web_rechrge.this);
					pd.setMessage("Loading....");
					if (!pd.isShowing()) {
						pd.show();
					}
				} catch (Exception e2) {
				}

			}
		}
	}

	class MyJavaScriptInterface {

		/**
		 * The activity is kept as the context for the AlertDialog built in showHTML.
		 */
		final Context myApp = Browser_web_rechrge.this;

		@JavascriptInterface
		public void showHTML(String html) {
			try {
				// The injected call wraps the content, e.g. "<head>…Select Date Range…</head>".
				// Markup with that text replaces the page through loadData, markup with a nested
				// row-default div is shown raw in a dialog that cannot be cancelled, and anything
				// else is dropped.
				if (html.contains("Select Date Range")
						|| html.contains("<div class=\"row-default\">")) {
					if (html.contains("Select Date Range")) {
						myweb.loadData(html, "text/html", "utf-8");
					} else {
						new AlertDialog.Builder(myApp).setTitle("HTML")
								.setMessage(html)
								.setPositiveButton(android.R.string.ok, null)
								.setCancelable(false).create().show();
					}
				}

			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity's window.
		pd.dismiss();
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
