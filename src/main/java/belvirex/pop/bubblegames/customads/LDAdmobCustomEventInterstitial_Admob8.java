/*
 * Lets the Google Mobile Ads mediation layer load and show a Google Mobile Ads interstitial
 * through this adapter. initialize only checks for an Activity and at least one interstitial
 * configuration. loadInterstitialAd reads the ad unit id from server parameter "parameter" and
 * saves it, the context and the load callback in fields. It then either starts LoadInterstitialAd
 * or reports success at once with the ad already held. The callback that onSuccess returns is kept
 * for showAd, whose listener forwards opened, failed-to-show and closed events to it; dismissal
 * clears the held ad so the next load fetches a fresh one.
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

public class LDAdmobCustomEventInterstitial_Admob8 extends Adapter implements MediationInterstitialAd {

    /**
     * Key in each configuration's server parameter bundle under which the ad unit id is read, in
     * both initialize and loadInterstitialAd.
     */
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    /**
     * Ad unit id of the latest accepted load; LoadInterstitialAd reads it, so it must be set
     * before that call.
     */
    private String adUnitId;
    private Context curContext;
    /**
     * Loaded ad, or null before the first load, after a failed load and after dismissal; non-null
     * makes loadInterstitialAd reuse it instead of requesting.
     */
    private InterstitialAd curInterstitialAd;
    /**
     * Event callback returned by onSuccess; the listener in showAd forwards to whatever value it
     * holds when an event fires.
     */
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;
    /**
     * Load callback of the most recent loadInterstitialAd call; an asynchronous result goes to
     * this field's value when it arrives.
     */
    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>  curCallBack;


    /**
     * Succeeds only when the context is an Activity and at least one configuration has the
     * INTERSTITIAL format; for example formats [BANNER, INTERSTITIAL] succeed, [BANNER] alone
     * fails. The collected ids are only tested for emptiness.
     */
    @Override
    public void initialize(
            @NonNull Context context,
            @NonNull InitializationCompleteCallback initializationCompleteCallback,
            @NonNull List<MediationConfiguration> mediationConfigurations) {

        Log.i("BSVP InterstitialCE", "InterstitialCE init0");
        if (!(context instanceof Activity)) {
            // Initialization requires an Activity context.
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        List<String> configurationList = new ArrayList<>();
        for (MediationConfiguration configuration : mediationConfigurations) {
            Log.i("BSVP InterstitialCE", "mediationConfigurations data" + configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            if(configuration.getFormat() == AdFormat.INTERSTITIAL) {
                configurationList.add(configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            }
        }

        if (configurationList.isEmpty()) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }
        initializationCompleteCallback.onInitializationSucceeded();
        Log.i("BSVP InterstitialCE", "InterstitialCE init1");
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
    public void loadInterstitialAd(
            @NonNull final MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
            @NonNull final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        curCallBack = mediationAdLoadCallback;
        // The empty default turns a missing key into "" rather than null, so the test below needs
        // no null check.
        final String adUnitId = mediationInterstitialAdConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY, "");
        Log.i("BSVP InterstitialCE", "loadAd InterstitialCE: " + adUnitId);

        // Only ids containing "ca-app-pub" lead to a request or a reuse; an empty or other id,
        // such as "abc", ends the call with only the callback stored.
        if(!adUnitId.isEmpty() && adUnitId.contains("ca-app-pub")) {
            this.adUnitId = adUnitId;
            curContext = mediationInterstitialAdConfiguration.getContext();
            // An ad already held is kept and handed to this call's callback, and no request is
            // made.
            if (curInterstitialAd == null) {
                Log.i("BSVP InterstitialCE", "loadAd InterstitialCE is null and load a new InterstitialCE.");
                LoadInterstitialAd();
            } else {
                Log.i("BSVP InterstitialCE", "loadAd InterstitialCE is not null:" + curInterstitialAd);
                mediationInterstitialAdCallback = curCallBack.onSuccess(this);
            }
        }
    }

    /**
     * Requests an ad with the adUnitId and curContext fields set just before by
     * loadInterstitialAd; the result arrives later in the anonymous callback.
     */
    private void LoadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(curContext, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The ad is stored before onSuccess, so a showAd made after success is reported
                // finds it.
                curInterstitialAd = interstitialAd;
                mediationInterstitialAdCallback = curCallBack.onSuccess(LDAdmobCustomEventInterstitial_Admob8.this);

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the field makes the next loadInterstitialAd start a new request.
                curInterstitialAd = null;
                curCallBack.onFailure(loadAdError);

            }
        });
    }

    /**
     * The listener is installed on each call, right before show, so events reach the current
     * mediationInterstitialAdCallback. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    @Override
    public void showAd(@NonNull Context context) {
        if (curInterstitialAd == null) {
            Log.e(
                    "BSVP InterstitialCE",
                    "Tried to show interstitial ad before it was ready. "
                            + "This should in theory never happen. If it does, please contact the plugin owners.");
            return;
        }
        Log.d("BSVP InterstitialCE", "ad unit id " + curInterstitialAd.getAdUnitId());
        curInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                mediationInterstitialAdCallback.onAdFailedToShow(adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                mediationInterstitialAdCallback.onAdOpened();

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing on dismissal means the next loadInterstitialAd requests a new ad
                // instead of handing back the one just shown.
                curInterstitialAd = null;
                mediationInterstitialAdCallback.onAdClosed();
            }
        });
        curInterstitialAd.show((Activity) context);
    }
}
