/*
 * Stand-in for Google Mobile Ads' banner AdView (the SDK is not served by Maven Central): a View
 * that measures to its AdSize and shows a plain solid colour where the ad would be. No ad is
 * fetched.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(46, 125, 50));
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(mAdSize.getWidth() * density), Math.round(mAdSize.getHeight() * density));
	}
}
