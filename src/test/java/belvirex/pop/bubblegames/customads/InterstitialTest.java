/*
 * Runs the shared full-screen tests on LDAdmobCustomEventInterstitial_Admob and _Admob1 to
 * _Admob10, with INTERSTITIAL as the own format and REWARDED as the other, and adds two show
 * checks.
 */
package belvirex.pop.bubblegames.customads;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.List;

/** Jobs 3 to 5 for every interstitial adapter. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class InterstitialTest extends FullScreenAdapterTestBase {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> classNames() {
        // Number 0 gives the bare prefix, so this range yields eleven rows.
        return Host.classNames("LDAdmobCustomEventInterstitial_Admob", 0, 10);
    }

    public InterstitialTest(String className) {
        super(className, AdFormat.INTERSTITIAL, AdFormat.REWARDED);
    }

    @Test
    public void showOpensAndClosesTheAdOnce() {
        host.load(adapter, Host.SERVED_AD_UNIT);
        Host.idle();
        host.show(adapter);
        // The second show must add nothing, so a loaded ad is shown once.
        host.show(adapter);

        assertEquals(List.of("loaded", "opened", "closed"), host.events);
    }

    @Test
    public void aShowTheAdRefusesReachesOnAdFailedToShow() {
        host.load(adapter, Host.SERVED_AD_UNIT);
        Host.idle();
        // finish() makes isFinishing true, which the ad refuses; the expected entry shows the
        // adapter forwards that error to onAdFailedToShow.
        activity.finish();
        host.show(adapter);

        assertEquals(List.of("loaded", "show failed: The activity is finishing"), host.events);
    }
}
