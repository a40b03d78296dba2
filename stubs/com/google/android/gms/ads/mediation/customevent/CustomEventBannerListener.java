/* Stand-in for the Google Mobile Ads SDK: an ad service that can't be had here, not rebuilt. */
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

import com.google.android.gms.ads.AdError;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(AdError adError);

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}
