/*
 * Stand-in for Google Mobile Ads' AdRequest (the SDK is not served by Maven Central). No ad server
 * is asked, so a request carries nothing; test devices are accepted and ignored.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
