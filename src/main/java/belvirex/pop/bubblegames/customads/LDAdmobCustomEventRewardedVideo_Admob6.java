/*
 * Acts as a custom mediation adapter that fetches and displays a rewarded video through the SDK's
 * own RewardedAd, using the ad unit id stored under the server parameter named by
 * SAMPLE_AD_UNIT_KEY. initialize runs first and checks the context and configurations;
 * loadRewardedAd then starts a load whose shared adLoadCallback keeps the ad and passes this
 * object to onSuccess. The MediationRewardedAdCallback returned there is kept for showAd, which
 * displays the ad and relays its open, start, reward, completion and close events. showAd needs a
 * prior successful load to have filled both fields.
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
 * A single instance serves as adapter and as loaded ad, carrying state from load to show through
 * its fields.
 */
public class LDAdmobCustomEventRewardedVideo_Admob6 extends Adapter implements MediationRewardedAd {
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    /**
     * Load-time context, later replaced by the context given to showAd and cast there to Activity.
     */
    private Context curContext;
    /**
     * Filled by a successful load and emptied by a failed one or a dismissal; while filled, later
     * loads keep it.
     */
    private RewardedAd rewardedAd;
    /**
     * Remembered from the latest load call so the asynchronous result can be delivered to it.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    /**
     * Comes from onSuccess and receives every event of the showing.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;



    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> mediationConfigurations) {
        Log.i("BSVP RewardedCE", "ACE RewardedCE init0");
        // Any context that is not an Activity fails initialization right away.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed("Sample SDK requires an Activity context to initialize");
            return;
        }

        // Only rewarded configurations add an id; three rewarded entries give three ids, and the
        // call fails only when none remain.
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
        // Loading happens only for a value containing the ca-app-pub prefix; other values leave
        // the load callback uncalled.
        if(!adUnitID.isEmpty() && adUnitID.contains("ca-app-pub")) {
            curContext = mediationRewardedAdConfiguration.getContext();
            // An ad already held blocks a new request, and this load then receives onSuccess
            // for it.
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
     * Every load of this instance shares it; since it reads fields on firing, it reports to the
     * last stored load callback.
     */
    public RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd ad) {
            rewardedAd = ad;
            // onSuccess returns the callback that showAd's listeners use.
            mediationRewardedAdCallback = mediationAdLoadCallback.onSuccess(LDAdmobCustomEventRewardedVideo_Admob6.this);

        }
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Log.e("BSVP RewardedCE fail", adError.getMessage());

            // With the ad cleared, the following loadRewardedAd issues a new request.
            rewardedAd = null;
            mediationAdLoadCallback.onFailure(adError);

        }
    };






    @Override
    public void showAd(@NonNull Context context) {
        curContext=context;

        // With no loaded ad, showAd ends without forwarding anything.
        if (null!=rewardedAd) {
            // Attached before show so open and close events of this showing reach the mediation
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
                    // Failure to show is passed on as a close so the mediation layer considers the
                    // ad done.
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
                            // Completion follows the reward only inside the reward listener, so an
                            // ad closed before its reward reports neither.
                            mediationRewardedAdCallback.onVideoComplete();
                        }
                    });
        }
    }
}
