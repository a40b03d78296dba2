/* Stand-in for the Google Mobile Ads SDK: an ad service that can't be had here, not rebuilt. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private final RewardItem rewardItem = new RewardItem(1, "reward");
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        adRequest.send(adUnitId, error -> {
            if (error == null) {
                loadCallback.onAdLoaded(new RewardedAd());
            } else {
                loadCallback.onAdFailedToLoad(error);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /** Nothing is drawn here, so there is no mode to change. */
    public void setImmersiveMode(boolean immersiveMode) {
    }

    /**
     * An ad shows, unless its activity is finishing; the user watches it to the end, earns its
     * reward and closes it.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (activity.isFinishing()) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                    new AdError(3, "The activity is finishing"));
            return;
        }
        fullScreenContentCallback.onAdShowedFullScreenContent();
        rewardListener.onUserEarnedReward(rewardItem);
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
