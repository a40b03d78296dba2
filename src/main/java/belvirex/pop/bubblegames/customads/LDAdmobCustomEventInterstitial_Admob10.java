/*
 * Adapts a mediation interstitial slot to a Google Mobile Ads interstitial whose ad unit ID comes
 * from server parameters. initialize only checks the context and the configurations.
 * loadInterstitialAd stores the caller's callback and context, then either starts an asynchronous
 * load or reports an ad it already holds. The load callback stores the ad and keeps the event
 * callback that onSuccess returns, and showAd forwards full-screen events to that event callback,
 * so a load must succeed before showAd does anything.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.ArrayList;
import java.util.List;

public class LDAdmobCustomEventInterstitial_Admob10 extends Adapter
        implements MediationInterstitialAd {

    // Server parameter key that holds the ad unit ID.
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    /**
     * Non-null once a load succeeds and cleared by a failed load or a dismissal; while it is set,
     * further load calls start no new request.
     */
    private InterstitialAd curInterstitialAd;
    /**
     * Replaced on every loadInterstitialAd call, even one whose ID is rejected. The asynchronous
     * load callbacks read this field when they fire, so a result goes to whichever callback was
     * stored last.
     */
    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
            curCallBack;
    /**
     * Set when a load succeeds or a held ad is handed over; the show-event forwarding below relies
     * on it.
     */
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;
    /**
     * Set only from a server parameter that passed the check in loadInterstitialAd, and read by
     * LoadInterstitialAd.
     */
    private String adUnitId;
    private Context curContext;


    /**
     * Succeeds only when the context is an Activity and at least one configuration has the
     * INTERSTITIAL format. For example, one banner and one interstitial configuration give a list
     * of size one and succeed. The collected IDs are only tested for emptiness, so an interstitial
     * entry without the key still counts.
     */
    @Override
    public void initialize(@NonNull Context context,
                           @NonNull InitializationCompleteCallback initializationCompleteCallback,
                           @NonNull List<MediationConfiguration> mediationConfigurations) {
        Log.i("BSVP InterstitialCE", "InterstitialCE init0");
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        List<String> adUnits = new ArrayList<>();
        for (MediationConfiguration configuration : mediationConfigurations) {
            // Logged for every configuration, interstitial or not; a missing key prints as null.
            Log.i("BSVP InterstitialCE","mediationConfigurations data" +
                    configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            if (configuration.getFormat() == AdFormat.INTERSTITIAL) {
                // Collect ad unit IDs configured for interstitial ads.
                adUnits.add(configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            }
        }

        if (adUnits.isEmpty()) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        initializationCompleteCallback.onInitializationSucceeded();
        Log.i("BSVP InterstitialCE", "InterstitialCE init1");
    }

    @NonNull
    @Override
    public void loadInterstitialAd(
            @NonNull MediationInterstitialAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        curCallBack = callback;
        // The empty default makes an absent key and an empty value fail the same check below.
        String serverAdUnitId = adConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY, "");
        Log.i("BSVP InterstitialCE", "loadAd InterstitialCE: " + serverAdUnitId);
        // Only AdMob ad unit IDs are accepted.
        if (serverAdUnitId.isEmpty() || !serverAdUnitId.contains("ca-app-pub")) {
            // A rejected ID returns before adUnitId and curContext change, and this call reports
            // neither success nor failure to the stored callback.
            return;
        }

        adUnitId = serverAdUnitId;
        curContext = adConfiguration.getContext();

        // While an ad is held, no request is made: the held ad is reported to the new callback at
        // once, and its event callback replaces the old one.
        if (curInterstitialAd == null) {
            Log.i("BSVP InterstitialCE", "loadAd InterstitialCE is null and load a new InterstitialCE.");
            LoadInterstitialAd();
        } else {
            Log.i("BSVP InterstitialCE", "loadAd InterstitialCE is not null:" + curInterstitialAd);
            mediationInterstitialAdCallback = curCallBack.onSuccess(this);
        }
    }

    /**
     * Reads adUnitId and curContext, so it relies on loadInterstitialAd setting them first; the
     * request carries no extra targeting.
     */
    private void LoadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(curContext, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                curInterstitialAd = interstitialAd;
                mediationInterstitialAdCallback = curCallBack.onSuccess(LDAdmobCustomEventInterstitial_Admob10.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Leaves no held ad, so the next loadInterstitialAd starts a new request.
                curInterstitialAd = null;
                curCallBack.onFailure(loadAdError);
            }
        });
    }

    /**
     * With no held ad it logs and returns without any callback event. Otherwise the forwarding
     * callback is attached before show, so events from this showing reach the event callback. The
     * context must be an Activity or the cast throws ClassCastException.
     */
    @Override
    @NonNull
    public void showAd(@NonNull Context context) {
        if (curInterstitialAd == null) {
            Log.e("BSVP InterstitialCE", "Tried to show interstitial ad before it was ready. "
                    + "This should in theory never happen. If it does, please contact the plugin "
                    + "owners.");
            return;
        }
        Log.d("BSVP InterstitialCE", "ad unit id " + curInterstitialAd.getAdUnitId());

        curInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                mediationInterstitialAdCallback.onAdFailedToShow(adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                mediationInterstitialAdCallback.onAdOpened();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing on dismissal makes the next loadInterstitialAd start a fresh request
                // instead of reporting the shown ad again.
                curInterstitialAd = null;
                mediationInterstitialAdCallback.onAdClosed();
            }
        });

        curInterstitialAd.show((Activity) context);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return null;
    }

    @Override
    public VersionInfo getVersionInfo() {
        return null;
    }
}
