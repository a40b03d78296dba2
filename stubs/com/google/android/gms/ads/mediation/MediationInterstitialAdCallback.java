/* Stand-in for the Google Mobile Ads SDK: an ad service that can't be had here, not rebuilt. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationInterstitialAdCallback {
    void onAdOpened();

    void onAdClosed();

    void onAdFailedToShow(AdError adError);
}
