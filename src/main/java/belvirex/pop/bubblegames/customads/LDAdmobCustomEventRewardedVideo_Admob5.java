/*
 * Acts as a custom mediation adapter that loads and shows a rewarded video through the SDK's own
 * RewardedAd, reading the ad unit id from the server parameter named by SAMPLE_AD_UNIT_KEY. The
 * mediation layer calls initialize, then loadRewardedAd, whose shared adLoadCallback stores the ad
 * and passes this object to onSuccess. The MediationRewardedAdCallback it returns is kept and used
 * by showAd, which plays the stored ad and relays its open, start, reward, completion and close
 * events. showAd therefore depends on an earlier successful load having set both rewardedAd and
 * that callback.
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
 * One instance plays both adapter and loaded ad, so load-time fields are read again at show time.
 */
public class LDAdmobCustomEventRewardedVideo_Admob5 extends Adapter implements MediationRewardedAd {
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    /**
     * Context of the latest load, overwritten by showAd's context, which is cast to Activity for
     * display.
     */
    private Context curContext;
    /**
     * Assigned only on load success and nulled on load failure or dismissal; a non-null value
     * makes later loads reuse it.
     */
    private RewardedAd rewardedAd;
    /**
     * Stored so the asynchronous load result can be reported to the request that started it.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    /**
     * Obtained from onSuccess; all show events go through it.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;



    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> mediationConfigurations) {
        Log.i("BSVP RewardedCE", "ACE RewardedCE init0");
        // Initialization fails at once for any context that is not an Activity.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed("Sample SDK requires an Activity context to initialize");
            return;
        }

        // Builds a list from rewarded configurations only; for instance one rewarded and two
        // other-format entries give one id, and only zero ids fail.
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
        // The load runs only for a value containing the ca-app-pub prefix; otherwise the method
        // returns and the load callback is never called.
        if(!adUnitID.isEmpty() && adUnitID.contains("ca-app-pub")) {
            curContext = mediationRewardedAdConfiguration.getContext();
            // With an ad already held, no new request is sent and this load gets onSuccess for
            // the held ad.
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
     * Used by all loads of this instance; because it reads fields when it fires, results go to the
     * most recently stored load callback.
     */
    public RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd ad) {
            rewardedAd = ad;
            // onSuccess returns the callback showAd's listeners depend on.
            mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(LDAdmobCustomEventRewardedVideo_Admob5.this);

        }
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Log.e("BSVP RewardedCE fail", adError.getMessage());

            // Dropping the ad means the next loadRewardedAd sends a new request.
            rewardedAd = null;
            mediationAdLoadCallback.onFailure(adError);

        }
    };






    @Override
    public void showAd(@NonNull Context context) {
        curContext=context;

        // If nothing was loaded the call returns silently, forwarding no events.
        if (null!=rewardedAd) {
            // Registered before show so this showing's open and close events are relayed.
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
                    // A show failure is relayed as a close, ending the ad for the mediation layer.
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
                            // Completion is sent only after a reward inside the reward listener,
                            // so an early dismissal reports neither event.
                            mediationRewardedAdCallback.onVideoComplete();
                        }
                    });
        }
    }
}
