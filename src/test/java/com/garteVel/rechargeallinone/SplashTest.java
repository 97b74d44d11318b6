/*
 * Checks the splash screen's timed hand-off by controlling both clocks: the main looper's fake
 * time and a paused executor for AsyncTask work. The activity is only created, and main is started
 * after 3500 ms in total, not before.
 */
package com.garteVel.rechargeallinone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	/**
	 * Holds AsyncTask background work until runAll, so the test decides when it runs.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	/**
	 * Advances main time, runs queued background work, then idles main so posted results are
	 * delivered.
	 */
	private void runFor(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
		background.runAll();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void opensMainActivityAfterSplashTime() {
		// Must come before the activity is built, so that the splash task lands on the paused
		// executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
		Splash splash = Robolectric.buildActivity(Splash.class).create().get();

		runFor(3499);
		assertNull(shadowOf(splash).getNextStartedActivity());

		// 3499 + 1 = 3500 ms is the first point at which the hand-off happens.
		runFor(1);
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
