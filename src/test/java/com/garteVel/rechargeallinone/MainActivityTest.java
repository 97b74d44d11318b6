/*
 * Checks the main screen's click handling through the Robolectric shadow application, which queues
 * every started intent for tests to pop and read. Going offline means clearing the shadow
 * ConnectivityManager's active network, and the connection check then reports no network.
 * Store-related actions are matched against one market URI and the new-task flag. Back-press
 * dialog tests idle the main looper before asserting, because the dialog's buttons deliver their
 * clicks through it.
 */
package com.garteVel.rechargeallinone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The double space is part of the toast text, and the comparison is exact.
	 */
	private static final String NO_CONNECTION = "Error:Check  Internet Connection...";
	private static final String MARKET = "market://details?id=com.garteVel.rechargeallinone";

	private MainActivity activity;
	private ShadowApplication app;

	@Before
	public void setUp() {
		// setupActivity runs create, start and resume, so click listeners are already attached.
		activity = Robolectric.setupActivity(MainActivity.class);
		app = shadowOf(RuntimeEnvironment.getApplication());
	}

	private void goOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/**
	 * Requires the view action, the exact market URI and FLAG_ACTIVITY_NEW_TASK among possibly
	 * other flags.
	 */
	private void assertMarketIntent(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(MARKET, intent.getDataString());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void tilesOpenTheirSitesInTheBrowser() {
		// tiles and urls are parallel arrays: index 2 pairs the freecharge tile with its URL.
		int[] tiles = { R.id.rel_pay_tm, R.id.rel_mobikwik, R.id.rel_freecharge, R.id.rel_rechargeitnow };
		String[] urls = { "https://www.paytm.com", "https://www.mobikwik.com/",
				"https://www.freecharge.in/", "https://www.rechargeitnow.com/" };
		for (int i = 0; i < tiles.length; i++) {
			activity.findViewById(tiles[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each loop pass sees only
			// the intent from its own click.
			Intent started = app.getNextStartedActivity();
			assertEquals(Browser_web_rechrge.class.getName(), started.getComponent().getClassName());
			assertEquals(urls[i], started.getStringExtra("url"));
		}
	}

	@Test
	public void tileWithoutNetworkStartsNothing() {
		goOffline();
		activity.findViewById(R.id.rel_freecharge).performClick();
		assertNull(app.getNextStartedActivity());
		assertEquals(NO_CONNECTION, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersTheStoreLink() {
		activity.findViewById(R.id.img_share).performClick();
		Intent chooser = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("choose one", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real SEND intent in EXTRA_INTENT, so the subject, type and text
		// are read from that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Recharge All In One", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.contains("https://play.google.com/store/apps/details?id=com.garteVel.rechargeallinone"));
	}

	@Test
	public void rateOpensTheStore() {
		activity.findViewById(R.id.img_rate).performClick();
		assertMarketIntent(app.getNextStartedActivity());
		assertEquals("Please add your valuable review..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateWithoutStoreOrNetworkSaysSo() {
		// With activity checking on, starting an intent that no installed activity resolves
		// throws. No store app exists here, so the rate click falls into the failure toast.
		app.checkActivities(true);
		activity.findViewById(R.id.img_rate).performClick();
		assertEquals("Application not launched ", ShadowToast.getTextOfLatestToast());

		goOffline();
		activity.findViewById(R.id.img_rate).performClick();
		assertEquals(NO_CONNECTION, ShadowToast.getTextOfLatestToast());
		// Neither the failed launch nor the offline click leaves a started intent in the queue.
		assertNull(app.getNextStartedActivity());
	}

	/**
	 * A back press on this screen opens a "Rate Us !" dialog instead of leaving; tests press its
	 * buttons.
	 */
	private AlertDialog backDialog() {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Us !", shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	@Test
	public void backDialogExitFinishes() {
		backDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog buttons deliver their clicks through a handler message, so the looper must
		// run before finishing can be seen.
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backDialogRateUsOpensTheStore() {
		// The negative button is the rate choice and sends the same market intent as the rate
		// icon.
		backDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertMarketIntent(app.getNextStartedActivity());
	}
}
