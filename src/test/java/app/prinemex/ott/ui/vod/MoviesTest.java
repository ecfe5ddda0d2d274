/*
 * Runs the movies screen end to end under Robolectric, against the local portal that VodSession
 * starts at sign-in. After the catalogue sync, the test saves one movie as favourite with a long
 * click and finds it again under Favorite. It then focuses the movie to show its description and
 * clicks it to open VodZalPlayer, which must request the movie's stream and react to keys. Every
 * wait goes through VodSession.await, which idles the main looper in 20 ms steps and fails after
 * 15 seconds.
 */
package app.prinemex.ott.ui.vod;

import static app.prinemex.ott.ui.vod.VodSession.await;
import static app.prinemex.ott.ui.vod.VodSession.requested;
import static app.prinemex.ott.ui.vod.VodSession.item;
import static app.prinemex.ott.ui.vod.VodSession.read;
import static app.prinemex.ott.ui.vod.VodSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import app.prinemex.ott.ui.vod.movies.MoviesActivity;

@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

    @Test
    public void browseMarkFavouriteReadInfoAndPlay() throws Exception {
        VodSession.signInAndSync();
        MoviesActivity movies = Robolectric.buildActivity(MoviesActivity.class, new Intent()).setup().get();
        RecyclerView categories = movies.findViewById(R.id.rv_vod_categories);
        RecyclerView list = movies.findViewById(R.id.rv_vod_items);
        // item() waits only for row 0 to be laid out, so Favorite can be read before the other
        // categories arrive.
        assertEquals("Favorite", text(item(categories, 0), R.id.tv_series_category_name_item));
        await(() -> categories.getAdapter().getItemCount() == 3);

        item(categories, 1).performClick();
        await(() -> list.getAdapter().getItemCount() == 2);
        View first = item(list, 0);
        assertEquals("Mountain Chase", text(first, R.id.seriesName));

        // The long click saves the movie. VodSession.read runs the DAO query on its own
        // single-thread executor, not on the main thread.
        first.performLongClick();
        await(() -> read(() -> ZalApp.getDatabase().getZalDao().getSavedMovies().size() == 1));
        await(() -> item(list, 0).findViewById(R.id.imgseriesFav).getVisibility() == View.VISIBLE);
        item(categories, 0).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);

        View favourite = item(list, 0);
        favourite.requestFocus();
        TextView info = movies.findViewById(R.id.tv_vod_info);
        await(() -> info.getText().toString().contains("A courier races across the mountains."));

        // Robolectric records the intent instead of starting the player, so the test builds
        // VodZalPlayer from it by hand.
        favourite.performClick();
        Intent play = shadowOf(movies).getNextStartedActivity();
        assertEquals("movies", play.getStringExtra("type"));
        VodZalPlayer player = Robolectric.buildActivity(VodZalPlayer.class, play).setup().get();
        await(() -> requested("/movie/demo/demo123/2001.mp4"));
        // left and right do nothing while a movie plays; Back closes the screen
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertFalse(player.isFinishing());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
    }
}
