/*
 * Checks TrackSelectionDialog against a real DefaultTrackSelector. A selector that has never
 * mapped media reports nothing selectable, while one attached to a SimpleExoPlayer preparing
 * stream 1001 from PortalServer lists a single audio row. Clicking that row must set a selection
 * override on the audio renderer and fire the dismiss listener once.
 */
package app.prinemex.ott.ui.exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class TrackSelectionTest {

    @Test
    public void unpreparedSelectorHasNoSelectableTracks() {
        assertFalse(TrackSelectionDialog.hasSelectableTracks(new DefaultTrackSelector()));
    }

    @Test
    public void dialogListsTheStreamsTracksAndChoosingOneOverridesTheSelection() {
        PortalServer.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DefaultTrackSelector selector = new DefaultTrackSelector(activity);
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(activity).setTrackSelector(selector).build();
        player.setMediaSource(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(activity, "test"))
                .createMediaSource(Uri.parse("http://iptv-portal.example:80/live/demo/demo123/1001.ts")));
        player.prepare();
        // Idles the main looper for up to 10 seconds until the player has mapped the stream's
        // tracks; if it never does, the assertion below fails.
        long deadline = System.currentTimeMillis() + 10_000;
        while (selector.getCurrentMappedTrackInfo() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(TrackSelectionDialog.hasSelectableTracks(selector));

        AtomicInteger dismissed = new AtomicInteger();
        // The listener counts dismissals, so the test can check that choosing a track closes the
        // dialog exactly once.
        TrackSelectionDialog.create(selector, d -> dismissed.incrementAndGet()).show(activity.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ((TrackSelectionDialog) activity.getSupportFragmentManager().getFragments().get(0)).getDialog();
        ListView list = dialog.getListView();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("Audio: "));

        // The clicked view is the adapter's own row 0, as a tap on the list would pass it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper();
        MappedTrackInfo info = selector.getCurrentMappedTrackInfo();
        int audio = rendererOfType(info, C.TRACK_TYPE_AUDIO);
        // The override is looked up for the audio renderer's current track groups; groupIndex 0 is
        // the first audio group.
        DefaultTrackSelector.SelectionOverride override = selector.getParameters().getSelectionOverride(audio, info.getTrackGroups(audio));
        assertNotNull(override);
        assertEquals(0, override.groupIndex);
        assertEquals(1, dismissed.get());
        player.release();
    }

    /**
     * Index of the first renderer handling the given track type, or -1 when none does.
     */
    private static int rendererOfType(MappedTrackInfo info, int type) {
        for (int i = 0; i < info.getRendererCount(); i++) {
            if (info.getRendererType(i) == type) {
                return i;
            }
        }
        return -1;
    }
}
