/*
 * Runs every banner adapter from LDAdmobCustomEventBanner_Admob5 to _Admob9 through Host and
 * checks the callback strings Host records. Each test gets a fresh resumed activity, Host and
 * adapter instance from setUp, so no state carries over between tests. The ad service answers on
 * the main Looper, so each request is followed by Host.idle before events are read.
 */
package belvirex.pop.bubblegames.customads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.List;

/** Jobs 1 and 2 for every banner adapter. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BannerTest {
    /**
     * Also matches the served pattern of 16 and 10 digits, so a request with it would load; it
     * tells a reused view apart from a newly built one.
     */
    private static final String OTHER_AD_UNIT = "ca-app-pub-1111111111111111/1111111111";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> classNames() {
        // The range 5 to 9 gives five rows, such as LDAdmobCustomEventBanner_Admob5; the bare
        // prefix would need a range that starts at 0.
        return Host.classNames("LDAdmobCustomEventBanner_Admob", 5, 9);
    }

    private final String className;
    private Host host;
    private CustomEventBanner banner;

    public BannerTest(String className) {
        this.className = className;
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        host = new Host(Robolectric.buildActivity(Activity.class).setup().get());
        banner = (CustomEventBanner) Host.create(className);
    }

    @Test
    public void aServedIdLoadsAnAdViewWithThatIdAndSize() {
        host.requestBanner(banner, Host.SERVED_AD_UNIT);
        Host.idle();

        // The 320x50 size is the AdSize that Host.requestBanner passes, so the adapter must hand
        // both the id and the size on to its AdView.
        assertEquals(List.of("loaded: " + Host.SERVED_AD_UNIT + " 320x50"), host.events);
    }

    @Test
    public void aRefusedIdReachesOnAdFailedToLoad() {
        host.requestBanner(banner, "ca-app-pub-1");
        Host.idle();

        // The id starts with ca-app-pub but fails the served pattern, so the ad service refuses it
        // and its message is forwarded unchanged.
        assertEquals(List.of("load failed: No ad for ad unit id ca-app-pub-1"), host.events);
    }

    @Test
    public void aMissingOrEmptyIdOrOneWithoutCaAppPubIsNotReported() {
        host.requestBanner(banner, null);
        host.requestBanner(banner, "");
        host.requestBanner(banner, "pub-0000000000000000/0000000000");
        Host.idle();

        // An empty list means that for these ids the adapter neither loads nor reports a failure.
        assertEquals(List.of(), host.events);
    }

    @Test
    public void aClickOpensTheAdAndComingBackClosesIt() {
        host.requestBanner(banner, Host.SERVED_AD_UNIT);
        Host.idle();
        ((View) host.loaded).performClick();
        banner.onPause();
        banner.onResume();

        assertEquals(List.of("loaded: " + Host.SERVED_AD_UNIT + " 320x50", "clicked", "opened", "closed"),
                host.events);
    }

    @Test
    public void theAdViewIsKeptUntilOnDestroy() {
        host.requestBanner(banner, Host.SERVED_AD_UNIT);
        Host.idle();
        Object first = host.loaded;
        // While a view is held, this request is answered with the same view and the first id, not
        // with a load of OTHER_AD_UNIT, as the second expected entry shows.
        host.requestBanner(banner, OTHER_AD_UNIT);
        Host.idle();
        assertSame(first, host.loaded);

        // After onDestroy, the click on the old view adds no events, and the next request builds a
        // new view with the new id.
        banner.onDestroy();
        ((View) first).performClick();
        host.requestBanner(banner, OTHER_AD_UNIT);
        Host.idle();

        assertNotSame(first, host.loaded);
        assertEquals(List.of("loaded: " + Host.SERVED_AD_UNIT + " 320x50",
                "loaded: " + Host.SERVED_AD_UNIT + " 320x50", "loaded: " + OTHER_AD_UNIT + " 320x50"), host.events);
    }
}
