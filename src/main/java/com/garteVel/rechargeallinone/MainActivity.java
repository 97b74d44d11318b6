/*
 * Home screen that lists four recharge sites. When a connection is detected, tapping a site opens
 * Browser_web_rechrge with that site's address in the "url" extra. Share sends a text with the
 * app's store link through a chooser, and rate opens the store page through a market: URI. Ads
 * come from two sources: a banner loaded in onCreate and driven by the lifecycle methods, and
 * AdBuddiz interstitials that are cached at start and shown on creation and on exit. Back opens a
 * dialog that either exits or opens the store page.
 */
package com.garteVel.rechargeallinone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizLogLevel;

public class MainActivity extends Activity {
	private ImageView img_share, img_rate;
    private RelativeLayout rel_rechargeitnow, rel_freecharge, rel_pay_tm,
	rel_mobikwik;
    /**
     * Checked before every action that needs the network; when there is no connection, a toast
     * appears instead.
     */
    private ConnectionDetector cd;
    /**
     * Holds the activity for AdBuddiz calls made inside listeners, where `this` refers to the
     * listener.
     */
    private Activity activity;
    private com.google.android.gms.ads.AdRequest addrequesttop;
    private com.google.android.gms.ads.AdView adviewtop;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);
	rel_pay_tm = findViewById(R.id.rel_pay_tm);
	rel_mobikwik = findViewById(R.id.rel_mobikwik);
	rel_rechargeitnow = findViewById(R.id.rel_rechargeitnow);
	rel_freecharge = findViewById(R.id.rel_freecharge);
	img_share = findViewById(R.id.img_share);
	img_rate = findViewById(R.id.img_rate);
	activity = this;
	// The log level and key are set before cacheAds runs, and every showAd call comes after it.
	AdBuddiz.setLogLevel(AdBuddizLogLevel.Info);
	AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
	AdBuddiz.cacheAds(activity);
	cd = new ConnectionDetector(getApplicationContext());
	// Banner errors are ignored, so the menu still opens.
	try {
	    adviewtop = findViewById(R.id.adView_top_recharge);
	    addrequesttop = new com.google.android.gms.ads.AdRequest.Builder()
			    .addTestDevice(
					    com.google.android.gms.ads.AdRequest.DEVICE_ID_EMULATOR)
			    .addTestDevice("A31B9779F093146234AC1BF823FFE9B7").build();
	    adviewtop.loadAd(addrequesttop);
	} catch (Exception e) {
	}
	AdBuddiz.showAd(activity);

	img_share.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		try {
		    Intent i = new Intent(Intent.ACTION_SEND);
		    i.setType("text/plain");
		    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		    String sAux = "\nLet me recommend you Recharge All In One android application\n\n";
		    sAux = sAux
				    + "https://play.google.com/store/apps/details?id="
				    + getApplicationContext().getPackageName()
				    + " \n\n";
		    i.putExtra(Intent.EXTRA_TEXT, sAux);
		    // The chooser lets the user pick a target app each time, and any failure is silently
		    // ignored.
		    startActivity(Intent.createChooser(i, "choose one"));
		} catch (Exception e) {
		}
	    }
	});

	img_rate.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		if (cd.isConnectingToInternet()) {
		    // The market: scheme needs a store app; if none is installed,
		    // ActivityNotFoundException is caught below and a toast is shown instead.
		    Uri uri = Uri.parse("market://details?id="
				    + getApplicationContext().getPackageName());
		    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
		    // application context, not from an activity.
		    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    try {
			getApplicationContext().startActivity(goToMarket);
			// This toast appears only after startActivity returns without throwing.
			Toast.makeText(getApplicationContext(),
					"Please add your valuable review..",
					Toast.LENGTH_LONG).show();
		    } catch (ActivityNotFoundException e) {
			Log.e("Rate us ", "not launched app");
			Toast.makeText(getApplicationContext(),
					"Application not launched ",
					500).show();
		    } catch (Exception e) {
			System.out.println(e);
		    }
		} else {
		    Toast.makeText(getApplicationContext(),
				    "Error:Check  Internet Connection...",
				    Toast.LENGTH_LONG).show();
		}

	    }
	});
	// All four site tiles follow the same pattern with a different address. Browser_web_rechrge
	// reads the "url" key, so the key here must match it.
	rel_pay_tm.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		if (cd.isConnectingToInternet()) {
		    Intent intent = new Intent(getBaseContext(),
				    Browser_web_rechrge.class);
		    intent.putExtra("url", "https://www.paytm.com");
		    startActivity(intent);
		} else {
		    Toast.makeText(getApplicationContext(),
				    "Error:Check  Internet Connection...",
				    Toast.LENGTH_LONG).show();
		}

	    }
	});
	rel_mobikwik.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		if (cd.isConnectingToInternet()) {
		    Intent intent = new Intent(getBaseContext(),
				    Browser_web_rechrge.class);
		    intent.putExtra("url", "https://www.mobikwik.com/");
		    startActivity(intent);
		} else {
		    Toast.makeText(getApplicationContext(),
				    "Error:Check  Internet Connection...",
				    Toast.LENGTH_LONG).show();
		}

	    }
	});
	rel_freecharge.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		if (cd.isConnectingToInternet()) {
		    Intent intent = new Intent(getBaseContext(),
				    Browser_web_rechrge.class);
		    intent.putExtra("url", "https://www.freecharge.in/");
		    startActivity(intent);
		} else {
		    Toast.makeText(getApplicationContext(),
				    "Error:Check  Internet Connection...",
				    Toast.LENGTH_LONG).show();
		}
	    }
	});
	rel_rechargeitnow.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		if (cd.isConnectingToInternet()) {
		    Intent intent = new Intent(getBaseContext(),
				    Browser_web_rechrge.class);
		    intent.putExtra("url", "https://www.rechargeitnow.com/");
		    startActivity(intent);
		} else {
		    Toast.makeText(getApplicationContext(),
				    "Error:Check  Internet Connection...",
				    Toast.LENGTH_LONG).show();
		}
	    }
	});
    }

    @Override
	public void onBackPressed() {
	// Back does not close the screen straight away. The dialog can be cancelled, so pressing back
	// again or tapping outside dismisses it and the user stays here.
	new AlertDialog.Builder(MainActivity.this)
	.setMessage("If you like please give us some stars and comment?")
	.setCancelable(true)
	.setTitle("Rate Us !")
	.setIcon(R.drawable.ic_launcher)
	.setPositiveButton("Exit",
			new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int id) {
		    // The interstitial is requested before finishing, so it can appear as the user leaves.
		    AdBuddiz.showAd(activity);
		    MainActivity.this.finish();
		    // After finish, moveTaskToBack(true) sends the whole task behind, and the launcher
		    // comes to the front.
		    MainActivity.this.moveTaskToBack(true);
		}
	    })
	.setNegativeButton("Rate Us",
			new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
		    // Same store URI and flag as the rate button, but no toast is shown on success.
		    Uri uri = Uri.parse("market://details?id="
				    + getApplicationContext().getPackageName());
		    Intent goToMarket = new Intent(Intent.ACTION_VIEW,
				    uri);
		    goToMarket
		    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    try {
			getApplicationContext().startActivity(
					goToMarket);
		    } catch (ActivityNotFoundException e) {
			Log.e("Rate us ", "not launched app");
			Toast.makeText(getApplicationContext(),
					"Application not launched ",
					500).show();
		    } catch (Exception e) {
			System.out.println(e);
		    }

		}
	    }).show();

    }

    @Override
	protected void onStart() {
	super.onStart();
    }

    @Override
	public void onResume() {
	super.onResume();
	if (adviewtop != null) {
	    adviewtop.resume();
	}
    }

    @Override
	public void onPause() {
	if (adviewtop != null) {
	    adviewtop.pause();
	}
	super.onPause();
    }

    @Override
	public void onDestroy() {
	if (adviewtop != null) {
	    adviewtop.destroy();
	}
	super.onDestroy();
	// AdBuddiz is released after the activity's own teardown.
	AdBuddiz.onDestroy();
    }
}
