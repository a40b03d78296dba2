/*
 * Runs the shared full-screen tests on LDAdmobCustomEventRewardedVideo_Admob and _Admob1 to
 * _Admob10, with REWARDED as the own format and INTERSTITIAL as the other, and adds two show
 * checks.
 */
package belvirex.pop.bubblegames.customads;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.List;

/** Jobs 6 to 8 for every rewarded adapter. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class RewardedTest extends FullScreenAdapterTestBase {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> classNames() {
        return Host.classNames("LDAdmobCustomEventRewardedVideo_Admob", 0, 10);
    }

    public RewardedTest(String className) {
        super(className, AdFormat.REWARDED, AdFormat.INTERSTITIAL);
    }

    @Test
    public void showRewardsTheUserOnce() {
        host.load(adapter, Host.SERVED_AD_UNIT);
        Host.idle();
        host.show(adapter);
        host.show(adapter);

        // The whole sequence from opened to closed must come from the first show; the second show
        // adds nothing.
        assertEquals(List.of("loaded", "opened", "video start", "reward: 1 reward", "video complete", "closed"),
                host.events);
    }

    @Test
    public void aShowTheAdRefusesOnlyCloses() {
        host.load(adapter, Host.SERVED_AD_UNIT);
        Host.idle();
        // The rewarded callback that Host passes has no show-failure method, so a refused show is
        // expected to appear as closed alone.
        activity.finish();
        host.show(adapter);

        assertEquals(List.of("loaded", "closed"), host.events);
    }
}
