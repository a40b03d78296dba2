/*
 * Adapts the Google Mobile Ads rewarded format to a mediation layer: it validates setup, loads one
 * RewardedAd for an ad unit id from server parameters, and relays that ad's events back.
 * loadRewardedAd stores the load callback and starts RewardedAd.load with adLoadCallback, whose
 * onAdLoaded keeps the ad and obtains the MediationRewardedAdCallback. showAd uses both, so it
 * must follow a successful load, and the instance fields carry state between these asynchronous
 * steps.
 */
package belvirex.pop.bubblegames.customads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * adLoadCallback hands this same instance to mediation as the loaded ad, so one object is both the
 * adapter and the ad.
 */
public class LDAdmobCustomEventRewardedVideo_Admob2 extends Adapter implements MediationRewardedAd {
    private RewardedAd rewardedAd;
    /**
     * Server-parameter key under which each configuration carries its ad unit id.
     */
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";

    private Context curContext;
    /**
     * Replaced on every loadRewardedAd call, so a still-pending load reports to the latest caller.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    /**
     * Null until onAdLoaded runs, and every event relayed from showAd goes through it.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> list) {
        Log.i("BSVP RewardedCE", "ACE RewardedCE init0");
        // An application or other non-Activity context fails here before any configuration is
        // read.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed("Sample SDK requires an Activity context to initialize");
            return;
        }

        // Ids are collected only to decide success; for example, one banner and one rewarded entry
        // leave one id, so initialization succeeds.
        List<String> configurationList = new ArrayList<>();
        for (MediationConfiguration mediationConfiguration : list) {
            Log.i("BSVP RewardedCE", "mediationConfigurations data：" + mediationConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            if (mediationConfiguration.getFormat() != AdFormat.REWARDED) {
                continue;
            }
            configurationList.add(mediationConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
        }

        // Reached when no configuration is rewarded, including when the input list is empty.
        if (configurationList.isEmpty()) {
            initializationCompleteCallback.onInitializationFailed("Sample SDK requires an Activity context to initialize");
            return;
        }

        initializationCompleteCallback.onInitializationSucceeded();
        Log.i("BSVP RewardedCE", "ACE RewardedCE init1");
    }

    @Override
    public VersionInfo getVersionInfo() {
        return null;
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return null;
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        final String adUnitId = mediationRewardedAdConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY, "");

        Log.i("BSVP RewardedCE", "loadAd RewardedCE: " + adUnitId);
        // An empty id, or one lacking the text ca-app-pub, ends the call without starting a load
        // or calling either callback method.
        if (adUnitId.isEmpty() || !adUnitId.contains("ca-app-pub")) {
            return;
        }

        curContext = mediationRewardedAdConfiguration.getContext();
        // While an ad is held, a further load sends no new request and hands the held ad over.
        if (rewardedAd == null) {
            Log.i("BSVP RewardedCE", "loadAd RewardedCE is null and load a new Rewarded.");
            // The result arrives asynchronously in adLoadCallback, which fills the ad and
            // event-callback fields.
            RewardedAd.load(curContext, adUnitId, new AdRequest.Builder().build(), adLoadCallback);
        } else {
            Log.i("BSVP RewardedCE", "loadAd RewardedCE is not null:" +rewardedAd);
            mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(this);
        }
    }
    @Override
    public void showAd(Context context) {
        // This context replaces the load context and must be an Activity for the cast in show
        // below.
        curContext = context;
        // With no loaded ad, nothing is shown and no callback fires.
        if (rewardedAd != null) {
            // Registered before show so the SDK's open and close events reach mediation.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    mediationRewardedAdCallback.onAdOpened();
                    mediationRewardedAdCallback.onVideoStart();
                    Log.d("BSVP RewardedCE", "onAdShowedFullScreenContent");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e("BSVP RewardedCE", "onAdFailedToShowFullScreenContent");
                    // A failed show is reported to mediation as a close.
                    mediationRewardedAdCallback.onAdClosed();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    rewardedAd = null;
                    mediationRewardedAdCallback.onAdClosed();
                    Log.d("BSVP RewardedCE", "onAdDismissedFullScreenContent");
                }
            });

            rewardedAd.setImmersiveMode(true);
            rewardedAd.show((Activity) curContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // The reward is forwarded first, then video completion, both only once the
                    // user earns it.
                    mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
                    mediationRewardedAdCallback.onVideoComplete();
                }
            });
        }
    }

    public RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd ad) {
            rewardedAd = ad;
            // onSuccess returns the callback used for all later show events.
            mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(LDAdmobCustomEventRewardedVideo_Admob2.this);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.e("BSVP RewardedCE fail", loadAdError.getMessage());
            // Clearing the ad lets the next loadRewardedAd start a fresh request.
            rewardedAd = null;
            mediationAdLoadCallback.onFailure(loadAdError);
        }
    };
}
