/* Stand-in for the Google Mobile Ads SDK: an ad service that can't be had here, not rebuilt. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onVideoStart();

    void onUserEarnedReward(RewardItem rewardItem);

    void onVideoComplete();

    void onAdClosed();
}
