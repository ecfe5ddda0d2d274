/*
 * Tests the series screens. After sign-in and sync, a Drama series is saved as favourite and
 * opened in VodZalPlayer, which loads its genre, two seasons and their episodes. The D-pad moves
 * focus between those two lists, and an episode click starts PlayerExo with the episode's stream.
 * A second test sends D-pad keys before any seasons load and needs the screen to stay open.
 */
package app.prinemex.ott.ui.vod;

import static app.prinemex.ott.ui.vod.VodSession.await;
import static app.prinemex.ott.ui.vod.VodSession.requested;
import static app.prinemex.ott.ui.vod.VodSession.item;
import static app.prinemex.ott.ui.vod.VodSession.read;
import static app.prinemex.ott.ui.vod.VodSession.text;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.ui.exo.PlayerExo;
import app.prinemex.ott.ui.vod.series.SeriesActivity;

@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    @Test
    public void browseOpenSeasonsSwitchListsAndPlayEpisode() throws Exception {
        VodSession.signInAndSync();
        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class, new Intent()).setup().get();
        RecyclerView categories = series.findViewById(R.id.rv_vod_categories);
        RecyclerView list = series.findViewById(R.id.rv_vod_items);
        assertEquals("Favorite", text(item(categories, 0), R.id.tv_series_category_name_item));
        assertEquals("Drama", text(item(categories, 1), R.id.tv_series_category_name_item));

        item(categories, 1).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Harbor Lights", text(item(list, 0), R.id.seriesName));
        item(list, 0).performLongClick();
        await(() -> read(() -> ZalApp.getDatabase().getZalDao().getSavedSeries().size() == 1));
        await(() -> item(list, 0).findViewById(R.id.imgseriesFav).getVisibility() == View.VISIBLE);

        item(list, 0).performClick();
        Intent open = shadowOf(series).getNextStartedActivity();
        // The intent carries the series id. The test builds the player from it by hand, because
        // Robolectric only records the start.
        assertEquals(3001, open.getIntExtra("seriesId", -1));
        VodZalPlayer player = Robolectric.buildActivity(VodZalPlayer.class, open).setup().get();
        TextView genre = player.findViewById(R.id.genre);
        await(() -> "Drama".equals(genre.getText().toString()));
        // Asserted without waiting, so the episodes request must be sent before the genre text is
        // set. It carries the session's user and password and category 20.
        assertTrue(requested("/ott/episodes.php?user=demo&pass=demo123&cat=20&ser=3001"));
        RecyclerView seasons = player.findViewById(R.id.rv_Seasons);
        RecyclerView episodes = player.findViewById(R.id.rv_Episodes);
        await(() -> seasons.getAdapter() != null && seasons.getAdapter().getItemCount() == 2
                && episodes.getAdapter().getItemCount() == 2);
        assertEquals("season - 1", text(item(seasons, 0), R.id.name));
        assertTrue(text(item(episodes, 1), R.id.name).startsWith("1-"));
        // Focus starts on the episode list: its rows are focusable and the season rows are not.
        await(() -> item(episodes, 0).isFocusable() && !item(seasons, 0).isFocusable());

        // Right hands focus to the seasons and Left hands it back to the episodes, each time
        // swapping which list's rows are focusable.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        await(() -> item(seasons, 0).isFocusable() && !item(episodes, 0).isFocusable());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        await(() -> item(episodes, 0).isFocusable() && !item(seasons, 0).isFocusable());

        // a row rebound from the selected one to another is white again
        RecyclerView.Adapter adapter = episodes.getAdapter();
        // The holder is built and bound by hand, outside any layout. Binding row 0, the selected
        // one, and then row 1 on the same holder imitates a recycled view, which must lose the
        // selection colour.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(episodes, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(Color.WHITE, ((TextView) holder.itemView.findViewById(R.id.name)).getCurrentTextColor());
        // a click before the changed list is laid out again is ignored
        View first = item(episodes, 0);
        // Without idling, the list is not laid out again, so RecyclerView gives the old row no
        // adapter position until the next layout. A click on that row must start nothing.
        adapter.notifyDataSetChanged();
        first.performClick();
        assertNull(shadowOf(player).getNextStartedActivity());
        // Idling runs that layout, so item() below returns a freshly bound row whose click is
        // honoured.
        shadowOf(getMainLooper()).idle();

        item(episodes, 0).performClick();
        Intent play = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayerExo.class.getName(), play.getComponent().getClassName());
        Robolectric.buildActivity(PlayerExo.class, play).setup();
        await(() -> requested("/series/demo/demo123/40001.mp4"));
    }

    @Test
    public void keysBeforeTheSeasonsAreLoadedDoNothing() {
        VodSession.signIn();
        // The keys are sent right after setup, before any wait lets the seasons arrive. They must
        // neither throw nor finish the activity.
        Intent open = new Intent().putExtra("type", "series").putExtra("seriesId", 9).putExtra("categoryId", "20");
        VodZalPlayer player = Robolectric.buildActivity(VodZalPlayer.class, open).setup().get();
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertFalse(player.isFinishing());
    }
}
