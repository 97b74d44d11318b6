/*
 * Drives the in-app browser screen under Robolectric, where the WebView loads no real pages. Each
 * test starts the activity with a "url" extra, then fires the WebViewClient callbacks, back
 * presses, clicks and the HTMLOUT bridge by hand. The ShadowWebView records loaded URLs, loaded
 * data and history, and the assertions read those records.
 */
package com.garteVel.rechargeallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
	private static final String URL = "https://www.paytm.com";

	private Browser_web_rechrge activity;
	private WebView web;
	private ShadowWebView shadowWeb;

	@Before
	public void setUp() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Browser_web_rechrge.class)
				.putExtra("url", URL);
		// setup() runs create, start and resume, so the initial load of the extra URL has already
		// happened when each test begins.
		activity = Robolectric.buildActivity(Browser_web_rechrge.class, intent).setup().get();
		web = activity.findViewById(R.id.activity_main_webview);
		shadowWeb = shadowOf(web);
	}

	@Test
	public void loadsTheUrlWithJavaScript() {
		assertEquals(URL, shadowWeb.getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void loadingDialogShowsWhileThePageLoads() {
		WebViewClient client = shadowWeb.getWebViewClient();
		// Calling the client's callbacks directly stands in for a page load, since the shadow
		// WebView never fires them itself.
		client.onPageStarted(web, URL, null);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading....", shadowOf(dialog).getMessage().toString());

		client.onPageFinished(web, URL);
		assertFalse(dialog.isShowing());
		// Once the page finishes, the activity loads a javascript: URL that hands the page to the
		// HTMLOUT bridge; only the prefix is checked.
		assertTrue(shadowWeb.getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.showHTML("));
	}

	@Test
	public void followedLinkStaysInTheWebViewAndBackWalksHistory() {
		String next = "https://www.paytm.com/offers";
		// History is pushed by hand because the shadow records loads but not history. With two
		// entries canGoBack is true, so the first back press goes back instead of finishing. The
		// second press then finishes the activity.
		shadowWeb.pushEntryToHistory(URL);
		assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, next));
		assertEquals(next, shadowWeb.getLastLoadedUrl());
		shadowWeb.pushEntryToHistory(next);

		activity.onBackPressed();
		assertEquals(1, shadowWeb.getGoBackInvocations());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backBarFinishes() {
		activity.findViewById(R.id.rel_top_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void reloadLoadsTheUrlAgainOnlyWhenConnected() {
		// Loading a different URL first makes a change in the last loaded URL prove that the
		// refresh click reloaded the extra.
		web.loadUrl("about:blank");
		activity.findViewById(R.id.img_logo_refresh).performClick();
		assertEquals(URL, shadowWeb.getLastLoadedUrl());

		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the detector reports offline, so the second refresh must leave
		// about:blank as the last load and show the error toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		web.loadUrl("about:blank");
		activity.findViewById(R.id.img_logo_refresh).performClick();
		assertEquals("about:blank", shadowWeb.getLastLoadedUrl());
		assertEquals("Error:Check  Internet Connection...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pageReaderHandlesTheHtmlThePageSends() throws Exception {
		Browser_web_rechrge.MyJavaScriptInterface reader =
				(Browser_web_rechrge.MyJavaScriptInterface) shadowWeb.getJavascriptInterface("HTMLOUT");
		// On newer API levels a bridge method without @JavascriptInterface is hidden from page
		// script.
		assertTrue(reader.getClass().getMethod("showHTML", String.class)
				.isAnnotationPresent(JavascriptInterface.class));

		// showHTML takes three paths: plain HTML does nothing, HTML containing row-default shows
		// an alert titled "HTML", and HTML containing "Select Date Range" is loaded back into the
		// WebView as data.
		reader.showHTML("<head>plain</head>");
		assertNull(shadowWeb.getLastLoadData());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		String rows = "<head><div class=\"row-default\">Plans</div></head>";
		reader.showHTML(rows);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("HTML", shadowOf(dialog).getTitle().toString());
		assertEquals(rows, shadowOf(dialog).getMessage().toString());

		String range = "<head>Select Date Range</head>";
		reader.showHTML(range);
		assertEquals(range, shadowWeb.getLastLoadData().data);
	}
}
