/*
 * Acts as a mediation adapter that loads and shows full-screen interstitial ads through the Google
 * Mobile Ads SDK. initialize succeeds only with an Activity context and at least one interstitial
 * configuration. loadInterstitialAd stores the load callback and checks the ad unit id, then
 * either starts a load or, when an ad is already held, reports success at once. A successful load
 * keeps the ad and the per-ad callback returned by onSuccess; showAd uses that callback to report
 * open, close and show failures. Dismissal clears the held ad, so the next load fetches a new one.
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

public class LDAdmobCustomEventInterstitial_Admob extends Adapter implements MediationInterstitialAd {
    /**
     * Key under which each server parameter Bundle carries the ad unit id.
     */
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    private Context curContext;
    /**
     * Set by a successful load and cleared on load failure or dismissal; non-null means an ad is
     * ready to show or to hand out again.
     */
    private InterstitialAd curInterstitialAd;
    private String adUnitId;
    /**
     * Overwritten by every loadInterstitialAd call, even one that then returns early, so load
     * results go to the newest caller.
     */
    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> curCallBack;
    /**
     * Obtained from onSuccess; the full-screen callbacks in showAd use it, so a successful load
     * must come before showAd.
     */
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;


    @Override
    public void initialize(Context context,
                           InitializationCompleteCallback initializationCompleteCallback,
                           List<MediationConfiguration> list) {
        Log.i("BSVP InterstitialCE", "InterstitialCE init0");

        // A non-Activity context fails initialization at once, before any configuration is
        // examined.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        // Collects the ad unit ids configured for the interstitial format.
        List<String> adUnitIds = new ArrayList<>();

        for (MediationConfiguration configuration : list) {
            // Logs the parameter of every configuration, whatever its format; only interstitial
            // ones are collected below.
            Log.i("BSVP InterstitialCE", "mediationConfigurations data" + configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            if (configuration.getFormat() == AdFormat.INTERSTITIAL) {
                adUnitIds.add(configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            }
        }

        // With no interstitial configuration, initialization fails with the same message as the
        // context check.
        if (adUnitIds.isEmpty()) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        initializationCompleteCallback.onInitializationSucceeded();


        Log.i("BSVP InterstitialCE", "InterstitialCE init1");
    }

    @Override
    public void loadInterstitialAd(MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
                                   MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {

        this.curCallBack = mediationAdLoadCallback;
        // The empty default turns a missing key into an empty string, which the check below
        // rejects instead of meeting a null.
        String serverAdUnitId = mediationInterstitialAdConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY, "");
        Log.i("BSVP InterstitialCE", "loadAd InterstitialCE: " + serverAdUnitId);


        // An empty id, or one without "ca-app-pub", returns without calling onSuccess or
        // onFailure, although the callback was already stored.
        if (serverAdUnitId.isEmpty() || !serverAdUnitId.contains("ca-app-pub"))
            return;

        adUnitId = serverAdUnitId;
        curContext = mediationInterstitialAdConfiguration.getContext();

        // A new load starts only when no ad is held; otherwise the held ad is handed to the callback
        // stored above.
        if(curInterstitialAd == null){
            Log.i("BSVP InterstitialCE", "loadAd InterstitialCE is null and load a new InterstitialCE.");
            // Reached only when no ad is held; the result arrives later through the SDK callback.
            LoadInterstitialAd();
        }else{
            Log.i("BSVP InterstitialCE", "loadAd InterstitialCE is not null:" + curInterstitialAd);
            // Reuses the held ad without a new request and replaces the per-ad callback with the
            // one from this caller.
            mediationInterstitialAdCallback = curCallBack.onSuccess(this);
        }

    }

    /** Loads the ad. */
    private void LoadInterstitialAd(){

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load runs asynchronously with the stored context and id. On success the ad is kept
        // and this adapter is reported as the loaded ad.
        InterstitialAd.load(curContext,adUnitId, adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        curInterstitialAd = interstitialAd;
                        mediationInterstitialAdCallback = curCallBack.onSuccess(LDAdmobCustomEventInterstitial_Admob.this);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        curInterstitialAd = null;
                        // The held ad is cleared first, so a later load call starts a new request
                        // instead of reusing the old one.
                        curCallBack.onFailure(loadAdError);
                    }


                });

    }

    @Override
    public void showAd(Context context) {
        // Show the ad.
        if (curInterstitialAd == null) {
            Log.e("BSVP InterstitialCE",
                    "Tried to show interstitial ad before it was ready. "
                            + "This should in theory never happen. If it does, please contact the "
                            + "plugin owners.");
            return;
        }

        // Log just for logging sake, showing how you can get a hold of the AdUnit ID.
        Log.d("BSVP InterstitialCE", "ad unit id " + curInterstitialAd.getAdUnitId());

        // The callback is attached before show so that each full-screen event is relayed through
        // the per-ad callback.
        curInterstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        mediationInterstitialAdCallback.onAdFailedToShow(adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mediationInterstitialAdCallback.onAdOpened();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        curInterstitialAd = null;
                        mediationInterstitialAdCallback.onAdClosed();
                    }
                });
        // The context is cast to Activity, so a context that is not an Activity throws
        // ClassCastException here.
        curInterstitialAd.show((Activity) context);
    }


    /**
     * Both version methods return null rather than a VersionInfo.
     */
    public VersionInfo getSDKVersionInfo() {
        return null;
    }

    public VersionInfo getVersionInfo() {
        return null;
    }


}
