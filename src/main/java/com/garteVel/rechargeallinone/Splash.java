/*
 * Splash screen that shows an ad banner for SPLASH_TIME milliseconds and then runs AssestsTask.
 * The task's background step only prints a line, and its onPostExecute opens MainActivity and
 * finishes the splash, so back from the menu does not return here.
 */
package com.garteVel.rechargeallinone;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {
	/**
	 * Delay in milliseconds before the task starts: 3500 ms is 3.5 seconds.
	 */
	private final int SPLASH_TIME = 3500;
	private ProgressDialog pDialogsplash;
	private com.google.android.gms.ads.AdRequest sp_adRequest;
	private com.google.android.gms.ads.AdView sp_adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		try {

			sp_adView = findViewById(R.id.adView_spalsh_top_recharge);
			sp_adRequest = new com.google.android.gms.ads.AdRequest.Builder()
					.addTestDevice(
							com.google.android.gms.ads.AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("A31B9779F093146234AC1BF823FFE9B7").build();
			sp_adView.loadAd(sp_adRequest);
		} catch (Exception e) {
		}

		// The Handler is created on the main thread, so run() executes there, which execute()
		// requires.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// If the activity is already finishing, for example because back was pressed
					// during the wait, the task is not started and the menu never opens.
					if (!isFinishing()) {
						new AssestsTask().execute();
					}
				} catch (Exception e) {
				}
			}
		}, SPLASH_TIME);

	}

	class AssestsTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialogsplash = new ProgressDialog(Splash.this);
			pDialogsplash.setMessage("Please wait");
			pDialogsplash.setIndeterminate(false);
			pDialogsplash.setCancelable(false);

		}

		@Override
		protected String doInBackground(String... params) {
			System.out.println("task Doinbackground");
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Intent i = new Intent(Splash.this, MainActivity.class);
			startActivity(i);
			// Finishing right after startActivity removes the splash from the back stack.
			finish();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if (sp_adView != null) {
			sp_adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (sp_adView != null) {
			sp_adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (sp_adView != null) {
			sp_adView.destroy();
		}
		super.onDestroy();
	}
}
