/*
 * Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served by Maven Central). No ad is
 * fetched: loadAd makes it loaded, as a fill would; show() uses it up and then tells the AdListener
 * onAdClosed, as a player closing it would. Both are logged under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "Ads";
	private AdListener mAdListener;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		mLoaded = true;
		Log.i(TAG, "interstitial loaded");
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	public void show() {
		mLoaded = false;
		Log.i(TAG, "interstitial shown");
		if (mAdListener != null) {
			mAdListener.onAdClosed();
		}
	}
}
