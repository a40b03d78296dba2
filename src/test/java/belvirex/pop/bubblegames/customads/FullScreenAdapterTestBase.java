/*
 * Holds the tests that interstitial and rewarded Adapter classes share; a subclass supplies the
 * class name from its parameter rows, its own format and the other format. setUp gives each test a
 * fresh activity, Host and adapter. The tests drive initialize, load and show through Host and
 * compare Host.events, calling Host.idle wherever an answer from the ad service has to arrive.
 */
package belvirex.pop.bubblegames.customads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.mediation.Adapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Jobs 3 and 4 (interstitial) and 6 and 7 (rewarded): what both kinds of Adapter share. */
abstract class FullScreenAdapterTestBase {
    /**
     * The expected failure text both for a non-Activity context and for a configuration of the
     * other format.
     */
    static final String INITIALIZATION_FAILED =
            "initialization failed: Sample SDK requires an Activity context to initialize";

    private final String className;
    private final AdFormat format;
    /**
     * Given to initialize to check that a configuration of a format the adapter does not serve is
     * refused.
     */
    private final AdFormat otherFormat;
    Activity activity;
    Host host;
    Adapter adapter;

    FullScreenAdapterTestBase(String className, AdFormat format, AdFormat otherFormat) {
        this.className = className;
        this.format = format;
        this.otherFormat = otherFormat;
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new Host(activity);
        adapter = (Adapter) Host.create(className);
    }

    @Test
    public void initializeNeedsAnActivityAndAConfigurationOfItsFormat() {
        // No idle runs between these calls, so each initialize must answer synchronously for the
        // three events to appear in call order: success, then failure for the application context,
        // then failure for the other format.
        host.initialize(adapter, activity, format);
        host.initialize(adapter, activity.getApplicationContext(), format);
        host.initialize(adapter, activity, otherFormat);

        assertEquals(List.of("initialized", INITIALIZATION_FAILED, INITIALIZATION_FAILED), host.events);
    }

    @Test
    public void aServedIdLoadsTheAdapterItself() {
        host.load(adapter, Host.SERVED_AD_UNIT);
        Host.idle();

        assertEquals(List.of("loaded"), host.events);
        // assertSame requires the adapter to pass itself to onSuccess, so the adapter class must
        // also be the shown ad.
        assertSame(adapter, host.loaded);
    }

    @Test
    public void aRefusedLoadReachesOnFailureAndTheNextLoadStartsAfresh() {
        host.load(adapter, "ca-app-pub-1");
        Host.idle();
        host.load(adapter, Host.SERVED_AD_UNIT);
        Host.idle();

        // The failure must leave nothing behind that stops a later load with a served id.
        assertEquals(List.of("load failed: No ad for ad unit id ca-app-pub-1", "loaded"), host.events);
    }

    @Test
    public void missingEmptyAndOtherIdsGetNoAnswer() {
        host.load(adapter, null);
        host.load(adapter, "");
        host.load(adapter, "pub-0000000000000000/0000000000");
        Host.idle();

        assertEquals(List.of(), host.events);
    }

    @Test
    public void aLoadWhileAnAdIsHeldAnswersWithItAndStartsNoRequest() {
        host.load(adapter, Host.SERVED_AD_UNIT);
        Host.idle();
        // The second "loaded" is recorded before any idle, so it must come synchronously from the
        // held ad; the idle that follows adds nothing, which shows no request was posted.
        host.load(adapter, Host.SERVED_AD_UNIT);
        assertEquals(List.of("loaded", "loaded"), host.events);

        Host.idle();
        assertEquals(List.of("loaded", "loaded"), host.events);
    }

    @Test
    public void aLoadAfterTheAdWasShownStartsAFreshRequest() {
        host.load(adapter, Host.SERVED_AD_UNIT);
        Host.idle();
        host.show(adapter);
        // Drops the show events so that the checks below count only what this load produces.
        host.events.clear();
        host.load(adapter, Host.SERVED_AD_UNIT);
        // Nothing yet, so this load went to the ad service instead of reusing the shown ad; its
        // answer arrives only after idle.
        assertEquals(List.of(), host.events);

        Host.idle();
        assertEquals(List.of("loaded"), host.events);
    }

    @Test
    public void showBeforeAnyLoadDoesNothing() {
        // With nothing loaded, show gives no callback at all, not even a show failure.
        host.show(adapter);

        assertEquals(List.of(), host.events);
    }
}
