/*
 * Stand-in for Google Mobile Ads' AdListener (the SDK is not served by Maven Central): only the
 * callback that Admob overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
