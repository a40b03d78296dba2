/*
 * Connects the Google Mobile Ads mediation layer to a single AdMob rewarded ad. The mediation
 * layer calls initialize and then loadRewardedAd, which reads an ad unit id from the server
 * parameters and starts RewardedAd.load with adLoadCallback. A successful load stores the ad in
 * rewardedAd and the callback returned by onSuccess in mediationRewardedAdCallback. showAd then
 * uses both of these, forwarding show, dismiss and reward events to that callback. So showAd does
 * something only after a load has succeeded on the same instance.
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

public class LDAdmobCustomEventRewardedVideo_Admob7 extends Adapter implements MediationRewardedAd {
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";

    /**
     * Returned by onSuccess after a successful load, and null before that; every event raised
     * during showAd is forwarded here.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;
    /**
     * Kept so that adLoadCallback, which runs later and asynchronously, can report the outcome of
     * the request.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    private Context curContext;
    /**
     * Non-null means a load succeeded; it is cleared when a load fails or the ad is dismissed.
     */
    private RewardedAd rewardedAd;

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration adConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        mediationAdLoadCallback = callback;
        String adUnitId = adConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY, "");
        Log.i("BSVP RewardedCE", "loadAd RewardedCE: " + adUnitId);
        // Only a non-empty value containing "ca-app-pub" leads to an ad request.
        if (adUnitId.isEmpty() || !adUnitId.contains("ca-app-pub")) {
        } else {
            curContext = adConfiguration.getContext();
            // No new request is made while an earlier ad is still held, so two load calls after
            // one success issue a single RewardedAd.load.
            if (rewardedAd == null) {
                Log.i("BSVP RewardedCE", "loadAd RewardedCE is null and load a new Rewarded.");
                // The result comes back through adLoadCallback, which is why the load callback was
                // stored in a field first.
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
        // The context must be an Activity, because show casts it to one; any other Context makes
        // the cast throw ClassCastException.
        curContext = context;
        if (rewardedAd != null) {
            // Set before show so that the opened, started and closed events of this showing reach
            // the mediation layer.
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
                    // A failed show is reported as a close, the same as a normal dismissal.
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
                    // The reward is reported before onVideoComplete, so the mediation layer sees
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
                    // onSuccess returns the callback the mediation layer listens on; storing it
                    // here is what lets showAd forward events.
                    mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(LDAdmobCustomEventRewardedVideo_Admob7.this);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error.
                    Log.e("BSVP RewardedCE fail", loadAdError.getMessage());
                    // Clearing the ad lets the next loadRewardedAd call request a fresh one.
                    rewardedAd = null;
                    mediationAdLoadCallback.onFailure(loadAdError);

                }
            };

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> mediationConfigurations) {
        Log.i("BSVP RewardedCE", "ACE RewardedCE init0");
        // Any other context type fails at once, before any configuration is read.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }
        List<String> configurationList = new ArrayList<>();
        for (MediationConfiguration configuration : mediationConfigurations) {
            Log.i("BSVP RewardedCE", "mediationConfigurations data：" + configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            // Only rewarded-format entries count; configurations of other formats are skipped.
            if (configuration.getFormat() == AdFormat.REWARDED) {
                configurationList.add(configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            }
        }

        // With no rewarded entry, for example a list holding only interstitial configurations,
        // initialization is reported as failed.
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
