/*
 * Lets the Google Mobile Ads mediation layer load and show a Google Mobile Ads rewarded ad through
 * this adapter. loadRewardedAd takes the ad unit id from server parameter "parameter" and stores
 * the load callback and context. It then either starts RewardedAd.load with the shared
 * adLoadCallback or reports success immediately with the ad it holds. adLoadCallback stores the ad
 * and keeps the event callback that onSuccess returns, which showAd's listeners drive: opened and
 * video start on show, reward then video complete when earned, closed on dismissal or on failure
 * to show. Dismissal clears the ad so the next load requests a new one.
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

public class LDAdmobCustomEventRewardedVideo_Admob1 extends Adapter implements MediationRewardedAd {

    /**
     * Loaded ad, or null before any load, after a failed load and after dismissal; while non-null,
     * loadRewardedAd reuses it rather than requesting.
     */
    private RewardedAd rewardedAd;
    private Context curContext;
    /**
     * Load callback of the latest loadRewardedAd call, which adLoadCallback reads when a result
     * comes back.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    /**
     * Event callback returned by onSuccess; all listeners in showAd forward to it.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";

    /**
     * A single listener per adapter instance, passed to every RewardedAd.load call; it reads the
     * fields when the result arrives, so it reports to the most recent caller.
     */
    public RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {

        @Override
        public void onAdLoaded(RewardedAd ad) {
            // The ad is stored before onSuccess, so showAd finds it after success is reported.
            rewardedAd = ad;
            mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(LDAdmobCustomEventRewardedVideo_Admob1.this);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            Log.e("BSVP RewardedCE fail", error.getMessage());
            // With the field cleared, the next loadRewardedAd sends a new request.
            rewardedAd = null;
            mediationAdLoadCallback.onFailure(error);
        }
    };

    /**
     * Succeeds only for an Activity context with some configuration of the REWARDED format; for
     * example formats [BANNER, REWARDED] succeed, [BANNER] alone fails. The collected ids are only
     * checked for emptiness.
     */
    @Override
    public void initialize(
            @NonNull Context context,
            @NonNull InitializationCompleteCallback initializationCompleteCallback,
            @NonNull List<MediationConfiguration> mediationConfigurations) {
        Log.i("BSVP RewardedCE", "ACE RewardedCE init0");
        if (!(context instanceof Activity)) {
            // Initialization requires an Activity context.
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        List<String> configurationList = new ArrayList<>();
        for (MediationConfiguration configuration : mediationConfigurations) {
            Log.i("BSVP RewardedCE", "mediationConfigurations data："+configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            // Configurations of other formats are logged but skipped, so they never count toward
            // success.
            if (configuration.getFormat() != AdFormat.REWARDED) {
                continue;
            }
            configurationList.add(configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
        }

        if (configurationList.isEmpty()) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }
        initializationCompleteCallback.onInitializationSucceeded();
        Log.i("BSVP RewardedCE", "ACE RewardedCE init1");
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return null;
    }

    @Override
    public VersionInfo getVersionInfo() {
        return null;
    }

    @Override
    public void loadRewardedAd(
            @NonNull final MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
            @NonNull final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.mediationAdLoadCallback = mediationAdLoadCallback;
        // A missing key yields the empty default instead of null; only ids containing "ca-app-pub"
        // proceed to a request or a reuse, and any other id leaves only the callback stored.
        String adUnitId = mediationRewardedAdConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY, "");
        Log.i("BSVP RewardedCE", "loadAd RewardedCE: " + adUnitId);

        if(!adUnitId.isEmpty() && adUnitId.contains("ca-app-pub")) {
            curContext = mediationRewardedAdConfiguration.getContext();
            // An ad already held is kept and handed to this call's callback, and no request is
            // made.
            if (rewardedAd == null) {
                Log.i("BSVP RewardedCE", "loadAd RewardedCE is null and load a new Rewarded.");
                RewardedAd.load(curContext, adUnitId, new AdRequest.Builder().build(), adLoadCallback);
            } else {
                Log.i("BSVP RewardedCE", "loadAd RewardedCE is not null:" + rewardedAd);
                mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(this);
            }
        }
    }

    /**
     * When no ad is held nothing happens. The context must be an Activity, because it is cast for
     * show.
     */
    @Override
    public void showAd(@NonNull Context context) {
        curContext = context;
        if (rewardedAd != null) {
            // Installed right before show so this showing's events reach
            // mediationRewardedAdCallback.
            rewardedAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            mediationRewardedAdCallback.onAdOpened();
                            mediationRewardedAdCallback.onVideoStart();
                            Log.d("BSVP RewardedCE", "onAdShowedFullScreenContent");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.e("BSVP RewardedCE", "onAdFailedToShowFullScreenContent");
                            // Failure to show is forwarded as a close and rewardedAd stays set, so
                            // a later load returns the same ad.
                            mediationRewardedAdCallback.onAdClosed();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing on dismissal makes the next loadRewardedAd request a new
                            // ad.
                            rewardedAd = null;
                            mediationRewardedAdCallback.onAdClosed();
                            Log.d("BSVP RewardedCE", "onAdDismissedFullScreenContent");
                        }
                    });
            // Requests immersive mode for the full-screen ad before showing it.
            rewardedAd.setImmersiveMode(true);
            rewardedAd.show(
                    (Activity)context,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // The reward is forwarded before video completion, and both happen
                            // only when the SDK reports an earned reward.
                            mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
                            mediationRewardedAdCallback.onVideoComplete();
                        }
                    });

        }
    }
}
