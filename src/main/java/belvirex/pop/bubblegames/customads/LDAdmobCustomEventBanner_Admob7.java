/*
 * Supplies banner ads to mediation by managing a single AdView. The request method validates the
 * ad unit id string, lazily creates the view, issues a load and then installs a listener that
 * passes each ad event to the most recently stored listener. The view and listener fields are
 * shared across calls, so the first accepted request fixes the ad unit id and size for every later
 * one until onDestroy. Pause and resume are forwarded only while the view is present.
 */
package belvirex.pop.bubblegames.customads;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class LDAdmobCustomEventBanner_Admob7 implements CustomEventBanner {

	/**
	 * Built lazily on the first request that passes the parameter check, and released by
	 * onDestroy.
	 */
	private AdView bannerView;
	/**
	 * Holds the listener from the last accepted request; rejected requests leave it unchanged.
	 */
	private CustomEventBannerListener curCustomEventBannerListener;

	public void requestBannerAd(Context context,
							   final CustomEventBannerListener listener,
							   String serverParameters,
							   com.google.android.gms.ads.AdSize adSize,
							   com.google.android.gms.ads.mediation.MediationAdRequest mediationAdRequest,
							   Bundle bundle) {
		Log.e("BSVP BannerCE", "ACE request Banner: " + serverParameters);


		// A parameter that is missing, empty or lacks "ca-app-pub" ends the request here, and the
		// listener is never told.
		if (serverParameters == null || serverParameters.isEmpty() || !serverParameters.contains("ca-app-pub"))
			return;

		//Set Current Banner CustomEventBannerListener
		curCustomEventBannerListener = listener;

		//Check AdView Instance
		if(bannerView == null) {
			Log.e("BSVP BannerCE", "bannerView is Null");
			bannerView = new AdView(context);
			bannerView.setAdUnitId(serverParameters);
			// The requested dimensions are copied into a new AdSize, for example 728 by 90. They
			// are set only at creation, so later sizes are ignored while the view lives.
			bannerView.setAdSize(new com.google.android.gms.ads.AdSize(adSize.getWidth(), adSize.getHeight()));
		}

		//Load Banner Ad
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerView.loadAd(adRequest);


		// Each request swaps in a fresh listener after loadAd; its callbacks read the listener
		// field at the moment they run.
		bannerView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Log.i("BSVP BannerCE", "bannerView onAdLoaded");
				curCustomEventBannerListener.onAdLoaded(bannerView);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Log.i("BSVP BannerCE", "bannerView onAdFailedToLoad" + loadAdError.getMessage());
				curCustomEventBannerListener.onAdFailedToLoad(loadAdError);
			}

			@Override
			public void onAdOpened() {
				curCustomEventBannerListener.onAdOpened();
			}

			@Override
			public void onAdClosed() {
				curCustomEventBannerListener.onAdClosed();
			}

			@Override
			public void onAdClicked() {
				curCustomEventBannerListener.onAdClicked();
			}
		});

	}

	public void onPause() {

		Log.i("BSVP BannerCE", "bannerView onPause");
		if (bannerView != null) {
			bannerView.pause();
		}
	}

	public void onResume() {
		Log.i("BSVP BannerCE", "bannerView onResume");
		if (bannerView != null) {
			bannerView.resume();
		}
	}

	public void onDestroy() {
		if (bannerView  != null) {
			bannerView .destroy();
			// With the field cleared, the next accepted request constructs a new view.
			bannerView  = null;
		}
	}
}
