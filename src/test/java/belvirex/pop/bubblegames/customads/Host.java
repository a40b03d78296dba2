/*
 * Plays the mediation host: it builds adapters by reflection from simple class names in this
 * package and wraps each ad unit id in a server-parameter Bundle. It hands adapters anonymous
 * callbacks that append readable strings to events and keep the last loaded ad or view in loaded.
 * Tests read both fields after the calls. Because the ad service posts its answers to the main
 * Looper, load results appear only after idle. events grows across calls and is never cleared
 * here; callers clear it when they need to.
 */
package belvirex.pop.bubblegames.customads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host's part, played here for the SDK's mediation layer: it creates an adapter by class name,
 * drives it as the SDK does and writes down each callback that reaches it.
 */
final class Host {
    /**
     * Matches the served pattern: ca-app-pub-, 16 digits, a slash and 10 digits.
     */
    static final String SERVED_AD_UNIT = "ca-app-pub-0000000000000000/0000000000";

    final Activity activity;
    final List<String> events = new ArrayList<>();
    /** What the last onSuccess received, or the view the last onAdLoaded handed over. */
    Object loaded;

    Host(Activity activity) {
        this.activity = activity;
    }

    /** One row for each adapter class named prefix + number, number 0 standing for the bare prefix. */
    static List<Object[]> classNames(String prefix, int first, int last) {
        List<Object[]> names = new ArrayList<>();
        for (int number = first; number <= last; number++) {
            // For example, classNames("X", 0, 2) gives X, X1 and X2; when first is greater than
            // last the list is empty.
            names.add(new Object[] {number == 0 ? prefix : prefix + number});
        }
        return names;
    }

    static Object create(String simpleName) throws ReflectiveOperationException {
        // The class must sit in Host's own package and have a no-argument constructor; otherwise
        // reflection throws, and setUp passes the exception on.
        return Class.forName(Host.class.getPackage().getName() + "." + simpleName)
                .getDeclaredConstructor().newInstance();
    }

    static Bundle parameters(String adUnit) {
        Bundle parameters = new Bundle();
        // Adapters read the ad unit id from the "parameter" key; a null id is stored as null.
        parameters.putString("parameter", adUnit);
        return parameters;
    }

    /** Lets the main Looper run what the ad service posted to it. */
    static void idle() {
        // Robolectric's shadow runs the tasks already due on the main Looper, which delivers the
        // ad service's posted answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void initialize(Adapter adapter, Context context, AdFormat format) {
        // The adapter gets a single configuration of the given format whose parameters always
        // carry SERVED_AD_UNIT.
        adapter.initialize(context, new InitializationCompleteCallback() {
            @Override
            public void onInitializationSucceeded() {
                events.add("initialized");
            }

            @Override
            public void onInitializationFailed(String error) {
                events.add("initialization failed: " + error);
            }
        }, Collections.singletonList(new MediationConfiguration(format, parameters(SERVED_AD_UNIT))));
    }

    void load(Adapter adapter, String adUnit) {
        // Any adapter that is not a MediationInterstitialAd is loaded as rewarded, so an adapter
        // of neither kind reaches the base loadRewardedAd.
        if (adapter instanceof MediationInterstitialAd) {
            adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity, parameters(adUnit)),
                    loadCallback(new MediationInterstitialAdCallback() {
                        @Override
                        public void onAdOpened() {
                            events.add("opened");
                        }

                        @Override
                        public void onAdClosed() {
                            events.add("closed");
                        }

                        @Override
                        public void onAdFailedToShow(AdError adError) {
                            events.add("show failed: " + adError.getMessage());
                        }
                    }));
        } else {
            adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, parameters(adUnit)),
                    loadCallback(new MediationRewardedAdCallback() {
                        @Override
                        public void onAdOpened() {
                            events.add("opened");
                        }

                        @Override
                        public void onVideoStart() {
                            events.add("video start");
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // An amount of 1 with the type "reward" is recorded as "reward: 1
                            // reward".
                            events.add("reward: " + rewardItem.getAmount() + " " + rewardItem.getType());
                        }

                        @Override
                        public void onVideoComplete() {
                            events.add("video complete");
                        }

                        @Override
                        public void onAdClosed() {
                            events.add("closed");
                        }
                    }));
        }
    }

    /**
     * A and C are inferred from the parameter of loadInterstitialAd or loadRewardedAd; onSuccess
     * returns adCallback, so the show events of that ad land in the same events list.
     */
    private <A, C> MediationAdLoadCallback<A, C> loadCallback(C adCallback) {
        return new MediationAdLoadCallback<A, C>() {
            @Override
            public C onSuccess(A mediationAd) {
                // Each success overwrites loaded, and a failure leaves it as it was, so it can
                // still hold an earlier ad.
                loaded = mediationAd;
                events.add("loaded");
                return adCallback;
            }

            @Override
            public void onFailure(AdError adError) {
                events.add("load failed: " + adError.getMessage());
            }
        };
    }

    void show(Adapter adapter) {
        // Uses the same check as load; an adapter that is neither kind fails here with a
        // ClassCastException.
        if (adapter instanceof MediationInterstitialAd) {
            ((MediationInterstitialAd) adapter).showAd(activity);
        } else {
            ((MediationRewardedAd) adapter).showAd(activity);
        }
    }

    void requestBanner(CustomEventBanner banner, String adUnit) {
        // The id is passed as the server parameter, with a 320x50 size, a null MediationAdRequest
        // and empty extras.
        banner.requestBannerAd(activity, new CustomEventBannerListener() {
            @Override
            public void onAdLoaded(View view) {
                loaded = view;
                // The view must be an AdView, or the cast throws; the entry then reads, for
                // example, "loaded: <id> 320x50".
                AdSize size = ((AdView) view).getAdSize();
                events.add("loaded: " + ((AdView) view).getAdUnitId() + " " + size.getWidth() + "x" + size.getHeight());
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                events.add("load failed: " + adError.getMessage());
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdOpened() {
                events.add("opened");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        }, adUnit, new AdSize(320, 50), null, new Bundle());
    }
}
