/*
 * Acts as a custom mediation adapter that loads and shows a rewarded video through the SDK's own
 * RewardedAd, using the ad unit id found in the server parameter named by SAMPLE_AD_UNIT_KEY. The
 * mediation layer calls initialize first and then loadRewardedAd. The shared adLoadCallback stores
 * the loaded ad and hands this object back through onSuccess, which returns the
 * MediationRewardedAdCallback kept for later events. showAd then plays the stored ad and forwards
 * its open, start, reward, completion and close events to that callback, so it relies on a
 * successful load having set both fields first.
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

/**
 * One instance is both the adapter and the loaded ad, so its fields carry state from the load call
 * into the later show call.
 */
public class LDAdmobCustomEventRewardedVideo_Admob4 extends Adapter implements MediationRewardedAd {
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    /**
     * Holds the context of the latest load, then is replaced by the context given to showAd and
     * cast to Activity there.
     */
    private Context curContext;
    /**
     * Set only by a successful load and cleared on load failure or dismissal; while it is
     * non-null, further load requests reuse it.
     */
    private RewardedAd rewardedAd;
    /**
     * Kept from the latest loadRewardedAd call so the asynchronous load callback can report to it.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    /**
     * Returned by onSuccess; every event of the showing is routed through it.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;



    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> mediationConfigurations) {
        Log.i("BSVP RewardedCE", "ACE RewardedCE init0");
        // A non-Activity context fails initialization before any configuration is read.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed("Sample SDK requires an Activity context to initialize");
            return;
        }

        // Gathers the parameter value of each rewarded configuration; two rewarded entries and one
        // of another format give a list of two, and only an empty list fails.
        List<String> adUnitIDs = new ArrayList<>();
        for (MediationConfiguration config : mediationConfigurations) {
            Log.i("BSVP RewardedCE", "mediationConfigurations data：" + config.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            if (config.getFormat() == AdFormat.REWARDED) {
                adUnitIDs.add(config.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            }
        }

        if (adUnitIDs.isEmpty()) {
            initializationCompleteCallback.onInitializationFailed("Sample SDK requires an Activity context to initialize");
            return;
        }

        initializationCompleteCallback.onInitializationSucceeded();
        Log.i("BSVP RewardedCE", "ACE RewardedCE init1");
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        return null;
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        return null;
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration, @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        this.mediationAdLoadCallback=mediationAdLoadCallback;


        String adUnitID = mediationRewardedAdConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY, "");

        Log.i("BSVP RewardedCE", "loadAd RewardedCE: "+ adUnitID);
        // Only a value containing the ca-app-pub prefix starts a load; any other value returns
        // without calling the load callback.
        if(!adUnitID.isEmpty() && adUnitID.contains("ca-app-pub")) {
            curContext = mediationRewardedAdConfiguration.getContext();
            // When an ad is already held, no request is made and onSuccess hands it to this load's
            // callback.
            if (null==rewardedAd) {
                Log.i("BSVP RewardedCE", "loadAd RewardedCE is null and load a new Rewarded.");
                RewardedAd.load(
                        curContext,
                        adUnitID,
                        new AdRequest.Builder().build(),
                        adLoadCallback);
            } else {

                Log.i("BSVP RewardedCE", "loadAd RewardedCE is not null:"+ rewardedAd);
                mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(this);
            }

        }
    }


    /**
     * Shared by every load of this instance; it reads the fields when it fires, so it reports to
     * the load callback stored last.
     */
    public RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd ad) {
            rewardedAd = ad;
            // onSuccess returns the callback that showAd's listeners use.
            mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(LDAdmobCustomEventRewardedVideo_Admob4.this);

        }
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Log.e("BSVP RewardedCE fail", adError.getMessage());

            // Clearing the ad lets the next loadRewardedAd call send a fresh request.
            rewardedAd = null;
            mediationAdLoadCallback.onFailure(adError);

        }
    };






    @Override
    public void showAd(@NonNull Context context) {
        curContext=context;

        // Without a loaded ad the call does nothing and no event is forwarded.
        if (null!=rewardedAd) {
            // Set before show so that open and close events of this showing reach the mediation
            // callback.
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
                    // A failed show is reported as a close, so the mediation layer treats the ad
                    // as finished.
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
            rewardedAd.show(
                    (Activity) curContext,
                    new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

                            // Handle the reward.
                            mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
                            // Completion is reported only from the reward listener, right after
                            // the reward, so an ad dismissed before its reward reports neither.
                            mediationRewardedAdCallback.onVideoComplete();
                        }
                    });
        }
    }
}
