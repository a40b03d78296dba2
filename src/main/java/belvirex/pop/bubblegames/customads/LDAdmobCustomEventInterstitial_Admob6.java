/*
 * Bridges a mediation custom-event interstitial slot to a Google Mobile Ads InterstitialAd whose
 * ad unit id comes from the server parameter keyed "parameter". The mediation SDK calls initialize
 * to check its configurations, loadInterstitialAd to fetch or reuse an ad, and showAd to display
 * it, with this object passed to onSuccess as the ad. Fields link the calls: the load request's
 * callback and context, the loaded ad kept until it is dismissed or a load fails, and the event
 * callback that onSuccess returns, which showAd's listener reports to.
 */
package belvirex.pop.bubblegames.customads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class LDAdmobCustomEventInterstitial_Admob6 extends Adapter implements MediationInterstitialAd {
/**
 * Server-parameter key read in initialize for each configuration and in loadInterstitialAd for the
 * ad unit id.
 */
private  static final String  SAMPLE_AD_UNIT_KEY = "parameter";
    /**
     * Non-null while a loaded ad has not been dismissed; loadInterstitialAd then reports success
     * without loading again.
     */
    private InterstitialAd curInterstitialAd;
    private String adUnitId;
    /**
     * Each load request overwrites this, so an asynchronous result reports to whichever request
     * came last.
     */
    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> curCallBack;
    private  Context curContext;
    /**
     * Null until some load succeeds; showAd's listener reports each open, close and show failure
     * to it.
     */
    private  MediationInterstitialAdCallback mediationInterstitialAdCallback;
    /**
     * Succeeds only for an Activity context plus at least one INTERSTITIAL configuration: one
     * banner and one interstitial entry give a one-element list and success, while only banners or
     * an empty list fail.
     */
    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback
            initializationCompleteCallback, @NonNull List<MediationConfiguration> mediationConfigurations) {

        Log.i("BSVP InterstitialCE", "InterstitialCE init0");
        if (!(context instanceof Activity)) {
            // Sample SDK requires an Activity context to initialize.
            initializationCompleteCallback.onInitializationFailed("Sample SDK requires an Activity context to initialize");
            return;
        }
List<String> configurationList = new ArrayList<>();
        for (MediationConfiguration configuration : mediationConfigurations) {
            Log.i("BSVP InterstitialCE", "mediationConfigurations data" + configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            if (configuration.getFormat() == AdFormat.INTERSTITIAL) {
                // SAMPLE_AD_UNIT_KEY is a server parameter.
                configurationList.add(configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            }
        }
        if (configurationList.isEmpty()) {
            // No interstitial configuration was found.
            initializationCompleteCallback.onInitializationFailed("Sample SDK requires an Activity context to initialize");
            return;
        }
        initializationCompleteCallback.onInitializationSucceeded();
        Log.i("BSVP InterstitialCE", "InterstitialCE init1");
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // Step 2: Check Ad Request Parameters

        curCallBack = mediationAdLoadCallback;
        // The empty default means a missing key yields an empty string rather than null.
        String adUnit = mediationInterstitialAdConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY, "");
        Log.i("BSVP InterstitialCE", "loadAd InterstitialCE: " + adUnit);
        // An empty id or one without the substring ca-app-pub ends the call before adUnitId,
        // curContext or any ad is touched.
        if (adUnit.isEmpty() || !adUnit.contains("ca-app-pub")) {
            return;
        }
        // Step 3: Load an Ad
        adUnitId = adUnit;
        curContext = mediationInterstitialAdConfiguration.getContext();
        // Reuse applies only while an earlier ad is held, which a load failure and a dismissal
        // both end.
        if(curInterstitialAd == null) {
            Log.i("BSVP InterstitialCE", "loadAd InterstitialCE is null and load a new InterstitialCE.");
           LoadInterstitialAd();
        }
        else {
            Log.i("BSVP InterstitialCE", "loadAd InterstitialCE is not null:" +curInterstitialAd);
            // onSuccess hands back an event callback for this request, replacing the stored one
            // that showAd's listener uses.
            mediationInterstitialAdCallback = curCallBack.onSuccess(this);
            return;
        }
    }

    /**
     * Loads asynchronously with a default request; the result arrives in one of the two callbacks
     * below, which read curCallBack as it stands at that time.
     */
    private void LoadInterstitialAd() {
        AdRequest adRequest =  new AdRequest.Builder().build();

        InterstitialAd.load(curContext,adUnitId,adRequest,new InterstitialAdLoadCallback(){
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The curInterstitialAd reference will be null until
                // an ad is loaded.
                curInterstitialAd = interstitialAd;

                // The ad is stored before success is reported, so a showAd following success finds
                // it ready.
                mediationInterstitialAdCallback = curCallBack.onSuccess(LDAdmobCustomEventInterstitial_Admob6.this);


            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                curInterstitialAd = null;
                // The ad was cleared before this failure report, so the next load request starts
                // afresh instead of reusing.
                curCallBack.onFailure(loadAdError);
            }
        });
    }

    /**
     * The context is cast to Activity, so another Context type throws ClassCastException; with no
     * ad held it only logs and returns.
     */
    @Override
    public void showAd(@NonNull Context context) {
        // Step 4: Show the ad.

        if (curInterstitialAd == null) {
            Log.e("BSVP InterstitialCE", "Tried to show interstitial ad before it was ready. This should in theory never happen. "
                            + "If it does, please contact the plugin owners.");
            return;
        }
        Log.d("BSVP InterstitialCE", "ad unit id "+ curInterstitialAd.getAdUnitId());
        // Installed before show so events from this display reach the event callback that the
        // latest onSuccess returned.
        curInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                mediationInterstitialAdCallback.onAdFailedToShow(adError);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                mediationInterstitialAdCallback.onAdOpened();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                curInterstitialAd = null;
                // The ad was cleared before this close report, so the next load request fetches a
                // new ad rather than reporting the dismissed one.
                mediationInterstitialAdCallback.onAdClosed();
            }
        });
        curInterstitialAd.show((Activity) context);
    }

    @Override
    @Nullable
    public VersionInfo getSDKVersionInfo() {
        // No SDK version information is reported.
        return null;
    }

    @Override
    @Nullable
    public VersionInfo getVersionInfo() {
        // No adapter version information is reported.
        return null;
    }
}
