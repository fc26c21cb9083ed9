/*
 * Drives Google Mobile Ads for SmallApple: initialize stores the activity and prepares an
 * interstitial that reloads after every close, AddBanner overlays a banner at the bottom center,
 * and showAd displays the interstitial only once loaded. Every public method posts its work to the
 * UI thread through the stored activity, so initialize must come first or mainActivity is null.
 */
package org.cocos2dx.lib;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welnenia.apple.SmallApple;

public class Admob {
	
	/**
	 * Created on the UI thread by initInterstitialAd and read there by showAd, so it stays null
	 * until initialize's task has run.
	 */
	InterstitialAd mInterstitialAd;
	private SmallApple mainActivity;
	
	public void initialize(SmallApple act){
		System.out.printf("----------init google admob ------------\n");
		mainActivity = act;
		mainActivity.runOnUiThread(new Runnable(){
	        public void run(){
	        	initInterstitialAd();
	        }
		});
	}
	
	private void initInterstitialAd(){
		mInterstitialAd = new InterstitialAd(mainActivity);
		mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		// Loads the first ad at once so a later showAd can find it ready.
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener() {
			  @Override
			  public void onAdClosed() {
			    // An interstitial is shown only once, so a fresh request starts as soon as one is
			    // closed.
			    requestNewInterstitial();
			  }
			});
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
	    // Check logcat output for your hashed device ID to get test ads on a physical device.
	        .addTestDevice("YOUR_DEVICE_HASH")
	        .build();
	    mInterstitialAd.loadAd(adRequest);
	}
	
	private void initOfferWallAd(){
	}
	
	public void AddBanner(){
		System.out.printf("------- add banner\n");
			mainActivity.runOnUiThread(new Runnable(){
	            public void run(){
						// A full-screen vertical layout with bottom-center gravity, added on top
						// of the existing content, pins the banner to the bottom middle without
						// touching the game view.
						LinearLayout layout = new LinearLayout(mainActivity);  
			            layout.setOrientation(LinearLayout.VERTICAL);  
			            layout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			            mainActivity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)); 

			            AdView adView = new AdView(mainActivity);
			            adView.setAdSize(AdSize.BANNER);
			            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			            layout.addView(adView);
			            AdRequest adRequest = new AdRequest.Builder().build();
			            adView.loadAd(adRequest);				
	            }
	        });
		
	}
	public void setBannerVisible(final int nVisible)
	{
		mainActivity.runOnUiThread(new Runnable(){
	            public void run(){
	           	 
	            }
	        });
	}
	
	public void showAd(){
		System.out.printf("------- show ad mShowAd:\n");
		mainActivity.runOnUiThread(new Runnable(){
            public void run(){
            		// If no ad has loaded yet, the call is skipped, not queued.
            		if (mInterstitialAd.isLoaded()) {
            		    mInterstitialAd.show();
            		  }
            	}
            });
	}

	public void openOfferWall(){
		System.out.printf("----------open offerwall\n");
		mainActivity.runOnUiThread(new Runnable(){
            public void run(){}
        });
	}
	
	public void OfferWallCheckPoints(){
		System.out.printf("----------offerwall check points\n");
		mainActivity.runOnUiThread(new Runnable(){
            public void run(){}
        });
	}
	
	public void OfferWallConsumePoint( final int consumePoint){
		// Logs the amount on the caller's thread and again after the hop to the UI thread;
		// consumePoint is final so the anonymous Runnable can capture it.
		System.out.printf("----------offerwall consume point:%d.\n" , consumePoint);
		mainActivity.runOnUiThread(new Runnable(){
            public void run(){
            	System.out.printf("******************* consume points:%d.\n" , consumePoint);
            }
        });	
	}
	
	public void onDestroy(){
	
	}
}
