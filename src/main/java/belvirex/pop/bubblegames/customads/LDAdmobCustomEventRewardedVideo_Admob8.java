/*
 * Links the Google Mobile Ads mediation layer to one AdMob rewarded ad. After initialize, the
 * mediation layer calls loadRewardedAd, which takes an ad unit id from the server parameters and
 * passes it to RewardedAd.load together with adLoadCallback. When the load succeeds, the ad is
 * held in rewardedAd and the callback from onSuccess is held in mediationRewardedAdCallback.
 * showAd relies on both: it shows the ad and forwards show, dismiss and reward events to that
 * callback. A successful load on the same instance must therefore come before showAd has any
 * effect.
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

public class LDAdmobCustomEventRewardedVideo_Admob8 extends Adapter implements MediationRewardedAd {
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";

    /**
     * Null until a load succeeds and onSuccess returns it; showAd sends every event it sees to
     * this object.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;
    /**
     * Saved so that adLoadCallback, which fires asynchronously after the request, can report
     * success or failure for it.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    private Context curContext;
    /**
     * Set when a load succeeds and reset to null when a load fails or the ad is dismissed.
     */
    private RewardedAd rewardedAd;

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration adConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        mediationAdLoadCallback = callback;
        String adUnitId = adConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY, "");
        Log.i("BSVP RewardedCE", "loadAd RewardedCE: " + adUnitId);
        // A request is made only when the value is non-empty and contains "ca-app-pub".
        if (adUnitId.isEmpty() || !adUnitId.contains("ca-app-pub")) {
        } else {
            curContext = adConfiguration.getContext();
            // Holding an earlier ad suppresses a new request, so after one success a repeated load
            // call hands the held ad over and does not load again.
            if (rewardedAd == null) {
                Log.i("BSVP RewardedCE", "loadAd RewardedCE is null and load a new Rewarded.");
                // The outcome arrives later through adLoadCallback, which is why the load callback
                // had to be saved in a field first.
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
        // Must be an Activity, because show casts it to one; any other Context causes a
        // ClassCastException.
        curContext = context;
        if (rewardedAd != null) {
            // Registered before show so that this showing's opened, started and closed events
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
                    // A show failure is passed on as a close, just as a normal dismissal is.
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
                    // The reward goes out before onVideoComplete, so the mediation layer learns of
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
                    // The object onSuccess returns is the one the mediation layer listens on, and
                    // keeping it here lets showAd forward events.
                    mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(LDAdmobCustomEventRewardedVideo_Admob8.this);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error.
                    Log.e("BSVP RewardedCE fail", loadAdError.getMessage());
                    // With the ad cleared, the next loadRewardedAd call requests a new one.
                    rewardedAd = null;
                    mediationAdLoadCallback.onFailure(loadAdError);

                }
            };

    @Override
    public void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback, List<MediationConfiguration> mediationConfigurations) {
        Log.i("BSVP RewardedCE", "ACE RewardedCE init0");
        // A non-Activity context fails immediately, before any configuration is examined.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }
        List<String> configurationList = new ArrayList<>();
        for (MediationConfiguration configuration : mediationConfigurations) {
            Log.i("BSVP RewardedCE", "mediationConfigurations data：" + configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            // Only rewarded entries are counted; configurations of any other format are ignored.
            if (configuration.getFormat() == AdFormat.REWARDED) {
                configurationList.add(configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            }
        }

        // If no rewarded entry exists, for instance when every configuration is interstitial,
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
