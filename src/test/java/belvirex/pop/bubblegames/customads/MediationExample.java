/*
 * Runs each adapter named in -Dadapter once through Host with the id from -DadUnit and prints its
 * events, prefixed by the class name; it asserts nothing. A banner is requested, clicked if it
 * loaded, then paused, resumed and destroyed. A full-screen adapter is initialized and then goes
 * through two rounds of load, idle and show. All adapters share one activity, and each gets its
 * own Host.
 */
package belvirex.pop.bubblegames.customads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the host for each adapter named in -Dadapter with the ad unit id in -DadUnit
 * and prints each callback that reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {
    @Test
    public void run() throws ReflectiveOperationException {
        String adUnit = System.getProperty("adUnit", Host.SERVED_AD_UNIT);
        // Names are split on commas and trimmed, so "A, B" runs A and B.
        String adapters = System.getProperty("adapter", "LDAdmobCustomEventBanner_Admob5,"
                + "LDAdmobCustomEventInterstitial_Admob,LDAdmobCustomEventRewardedVideo_Admob");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String name : adapters.split(",")) {
            Host host = new Host(activity);
            Object adapter = Host.create(name.trim());
            if (adapter instanceof CustomEventBanner) {
                CustomEventBanner banner = (CustomEventBanner) adapter;
                host.requestBanner(banner, adUnit);
                Host.idle();
                // loaded stays null when the request failed or got no answer, and then the click
                // is skipped.
                if (host.loaded != null) {
                    ((View) host.loaded).performClick();
                }
                banner.onPause();
                banner.onResume();
                banner.onDestroy();
            } else {
                Adapter mediationAdapter = (Adapter) adapter;
                // The format follows the adapter's interface: INTERSTITIAL for a
                // MediationInterstitialAd, REWARDED for anything else.
                host.initialize(mediationAdapter, activity, adapter instanceof MediationInterstitialAd
                        ? AdFormat.INTERSTITIAL : AdFormat.REWARDED);
                // The second round shows whether a load after a show starts a fresh request.
                for (int round = 0; round < 2; round++) {
                    host.load(mediationAdapter, adUnit);
                    Host.idle();
                    host.show(mediationAdapter);
                }
            }
            // The check covers both "loaded" and "load failed"; when "initialized" is absent, as
            // for a banner, indexOf gives -1, so the marker goes in at index 0.
            if (host.events.stream().noneMatch(event -> event.startsWith("load"))) {
                host.events.add(host.events.indexOf("initialized") + 1, "load: no answer");
            }
            host.events.forEach(event -> System.out.println(name.trim() + " " + event));
        }
    }
}
