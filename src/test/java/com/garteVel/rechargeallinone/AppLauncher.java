package com.garteVel.rechargeallinone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would, with Robolectric as the host: the launcher activity from the
 * manifest, then each activity the app asks for, printing every screen that comes up. Run it with
 * mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		long start = SystemClock.uptimeMillis();
		while (intent != null) {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Robolectric.buildActivity(screen, intent).setup();
			System.out.println((SystemClock.uptimeMillis() - start) + " ms: " + screen.getSimpleName());
			intent = null;
			// Runs the main looper's clock, and lets AsyncTask's background thread finish, for up to 10 s.
			for (int i = 0; i < 100 && intent == null; i++) {
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				Thread.sleep(10);
				ShadowLooper.idleMainLooper();
				intent = shadowOf(app).getNextStartedActivity();
			}
		}
	}
}
