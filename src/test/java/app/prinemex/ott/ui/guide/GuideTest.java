/*
 * Drives the programme guide screen against the local portal server. A bare host activity calls
 * GuideActivity.start, and the intent it fires is taken back to build the real guide activity. The
 * main looper is then pumped until a caller-given predicate says the portal's answer has been
 * drawn. One test uses a channel with a filled EPG table and the other a stream id with no
 * programmes.
 */
package app.prinemex.ott.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.prefs.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Predicate;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * Each test starts the portal server and stores the demo account and portal URL before any
     * activity is built, so the guide's request has credentials and a host.
     */
    @Before
    public void loggedIn() {
        PortalServer.start();
        Preferences preferences = ZalApp.getSessionStore();
        preferences.setUserName("demo");
        preferences.setPassword("demo123");
        preferences.setUrl("http://iptv-portal.example:80");
    }

    /** Opens the guide the way the live player's menu does and waits for the portal's answer. */
    private Activity openGuide(String categoryId, int streamId, Predicate<Activity> shown) {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        GuideActivity.start(player, categoryId, streamId);
        // The intent that GuideActivity.start fired is read back from the host's shadow, so the
        // guide gets exactly the extras the player would pass.
        Intent intent = shadowOf(player).getNextStartedActivity();
        Activity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        // Unlike LiveTvTest.waitFor, this loop does not fail on timeout. After ten seconds it
        // returns the guide as it stands and lets the assertions report what is missing.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!shown.test(guide) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
        }
        return guide;
    }

    @Test
    public void showsTheChannelsProgrammesFromTheEpgTable() {
        // The list gets children only once the EPG answer is bound, so waiting for a first child
        // means the data has arrived.
        Activity guide = openGuide("1", 1002, a -> ((RecyclerView) a.findViewById(R.id.rv_guide)).getChildCount() > 0);
        RecyclerView list = guide.findViewById(R.id.rv_guide);
        assertEquals(12, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("World Report: Night Desk", ((TextView) first.findViewById(R.id.tv_guideTitle)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_guideTime)).getText().toString().endsWith(" 00:00 - 06:00"));
        assertEquals(View.GONE, guide.findViewById(R.id.guideLoading).getVisibility());
        // The portal server logs every request path, and the EPG call must name the simple data
        // table action and stream 1002.
        assertTrue(PortalServer.requests().stream().anyMatch(r -> r.contains("get_simple_data_table") && r.contains("1002")));
    }

    @Test
    public void aChannelWithoutProgrammesShowsTheEmptyState() {
        // Stream 9999 has no EPG entries, so the wait is on the empty-state text becoming visible
        // rather than on list children.
        Activity guide = openGuide("1", 9999, a -> a.findViewById(R.id.tv_guideEmpty).getVisibility() == View.VISIBLE);
        assertEquals("No programmes", ((TextView) guide.findViewById(R.id.tv_guideEmpty)).getText().toString());
        assertEquals(View.GONE, guide.findViewById(R.id.guideLoading).getVisibility());
    }
}
