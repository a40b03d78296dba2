/* Stand-in for the Google Mobile Ads SDK: an ad service that can't be had here, not rebuilt. */
package com.google.android.gms.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.AdError;

import java.util.List;

/**
 * Declares only interstitial and rewarded loads, unlike the SDK's Adapter, which also declares
 * banner and native loads.
 */
public abstract class Adapter {
    public abstract void initialize(Context context,
                                    InitializationCompleteCallback initializationCompleteCallback,
                                    List<MediationConfiguration> mediationConfigurations);

    public abstract VersionInfo getVersionInfo();

    public abstract VersionInfo getSDKVersionInfo();

    public void loadInterstitialAd(MediationInterstitialAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        callback.onFailure(new AdError(7, getClass().getName() + " does not serve interstitial ads"));
    }

    public void loadRewardedAd(MediationRewardedAdConfiguration adConfiguration,
            MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        callback.onFailure(new AdError(7, getClass().getName() + " does not serve rewarded ads"));
    }
}
