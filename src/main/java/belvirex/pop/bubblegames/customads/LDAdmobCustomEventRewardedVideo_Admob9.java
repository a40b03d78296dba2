/*
 * Bridges the Google Mobile Ads mediation layer and a single AdMob rewarded ad. The mediation
 * layer calls initialize and then loadRewardedAd, which reads the ad unit id from the server
 * parameters and requests an ad through RewardedAd.load with adLoadCallback. On success, the ad is
 * kept in rewardedAd and the callback that onSuccess returns is kept in
 * mediationRewardedAdCallback. showAd uses both, displaying the ad and forwarding show, dismiss
 * and reward events to that callback. As a result, showAd acts only once a load has succeeded on
 * this instance.
 */
package belvirex.pop.bubblegames.customads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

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

public class LDAdmobCustomEventRewardedVideo_Admob9 extends Adapter implements MediationRewardedAd {
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";

    /**
     * Obtained from onSuccess on a successful load and null until then; showAd forwards every
     * event to it.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;
    /**
     * Stored so that adLoadCallback, which runs asynchronously after the request, can report that
     * request's result.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    private Context curContext;
    /**
     * Non-null once a load has succeeded; a failed load or a dismissal sets it back to null.
     */
    private RewardedAd rewardedAd;

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration adConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        mediationAdLoadCallback = callback;
        String adUnitId = adConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY, "");
        Log.i("BSVP RewardedCE", "loadAd RewardedCE: " + adUnitId);
        // Only a non-empty value that contains "ca-app-pub" goes on to request an ad.
        if (adUnitId.isEmpty() || !adUnitId.contains("ca-app-pub")) {
        } else {
            curContext = adConfiguration.getContext();
            // While an earlier ad is held no request is made, so a second load call after a
            // success only hands the held ad over.
            if (rewardedAd == null) {
                Log.i("BSVP RewardedCE", "loadAd RewardedCE is null and load a new Rewarded.");
                // The result is delivered later to adLoadCallback, which is why the load callback
                // was put in a field beforehand.
                RewardedAd.load(
                        curContext,
                        adUnitId,
                        new AdRequest.Builder().build(),
                        adLoadCallback);
            } else {
                Log.i("BSVP RewardedCE", "loadAd RewardedCE is not null:" + rewardedAd);
                mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(this);
            }
        }
    }

    @Override
    public void showAd(Context context) {
        // Expected to be an Activity, since show casts it; passing any other Context makes the
        // cast throw ClassCastException.
        curContext = context;
        if (rewardedAd != null) {
            // Attached before show so that the opened, started and closed events of this showing
            // reach the mediation layer.
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    mediationRewardedAdCallback.onAdOpened();
                    mediationRewardedAdCallback.onVideoStart();
                    Log.d("BSVP RewardedCE", "onAdShowedFullScreenContent");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    Log.e("BSVP RewardedCE", "onAdFailedToShowFullScreenContent");
                    // A failure to show is reported as a close, the same way a dismissal is.
                    mediationRewardedAdCallback.onAdClosed();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    rewardedAd = null;
                    mediationRewardedAdCallback.onAdClosed();

                    Log.d("BSVP RewardedCE", "onAdDismissedFullScreenContent");
                }
            });
            rewardedAd.setImmersiveMode(true);
            rewardedAd.show((Activity) curContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // The reward is sent before onVideoComplete, so the mediation layer hears of
                    // the grant first.
                    mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
                    mediationRewardedAdCallback.onVideoComplete();
                }
            });
        }
    }

    public RewardedAdLoadCallback adLoadCallback =
            new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    rewardedAd = ad;
                    // onSuccess returns the callback the mediation layer expects events on, and
                    // storing it here is what lets showAd forward them.
                    mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(LDAdmobCustomEventRewardedVideo_Admob9.this);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error.
                    Log.e("BSVP RewardedCE fail", loadAdError.getMessage());
                    // Resetting the ad means the next loadRewardedAd call will request again.
                    rewardedAd = null;
                    mediationAdLoadCallback.onFailure(loadAdError);

                }
            };

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> mediationConfigurations) {
        Log.i("BSVP RewardedCE", "ACE RewardedCE init0");
        // A context that is not an Activity fails straight away, before any configuration is
        // checked.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }
        List<String> configurationList = new ArrayList<>();
        for (MediationConfiguration configuration : mediationConfigurations) {
            Log.i("BSVP RewardedCE", "mediationConfigurations data：" + configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            // Only entries of rewarded format are collected; entries of other formats are passed
            // over.
            if (configuration.getFormat() == AdFormat.REWARDED) {
                configurationList.add(configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            }
        }

        // When no rewarded entry is found, for example in a list of only interstitial
        // configurations, initialization is reported as failed.
        if (configurationList.isEmpty()) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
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
}
