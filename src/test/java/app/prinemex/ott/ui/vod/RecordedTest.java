/*
 * Tests VodZalPlayer opened with type "recorded" and no url extra. For the demo account the list
 * shows two recordings and the first plays at once; a click plays another with the list hidden,
 * and the list returns when that one ends. For the viewer account the list stays empty and no
 * recording is requested.
 */
package app.prinemex.ott.ui.vod;

import static app.prinemex.ott.ui.vod.VodSession.await;
import static app.prinemex.ott.ui.vod.VodSession.requested;
import static app.prinemex.ott.ui.vod.VodSession.item;
import static app.prinemex.ott.ui.vod.VodSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;

@RunWith(RobolectricTestRunner.class)
public class RecordedTest {

    @Test
    public void listPlaysFirstThenChosenAndReturnsWhenOneEnds() throws Exception {
        VodSession.signIn();
        // as the live menu's RecordedMenuListener opens it: no "url" extra
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodZalPlayer.class).putExtra("type", "recorded");
        VodZalPlayer player = Robolectric.buildActivity(VodZalPlayer.class, intent).setup().get();
        RecyclerView recorded = player.findViewById(R.id.rv_recorded);
        // The adapter may still be null until the recordings load, so it is checked before its
        // count.
        await(() -> recorded.getAdapter() != null && recorded.getAdapter().getItemCount() == 2);
        assertEquals("News One - Morning Briefing", text(item(recorded, 0), R.id.tv_recorded_name));
        await(() -> requested("/recordings/r1.ts"));

        item(recorded, 1).performClick();
        // Checked without waiting: the click itself hides the list.
        assertEquals(View.GONE, recorded.getVisibility());
        await(() -> requested("/recordings/r2.ts"));
        // await moves the looper clock forward, which lets r2 end and the list return.
        await(() -> recorded.getVisibility() == View.VISIBLE);

        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
    }

    @Test
    public void noRecordingsShowsTheEmptyListAndPlaysNothing() throws Exception {
        VodSession.signIn();
        // These overwrite the demo credentials that signIn stored, so the request goes out as the
        // viewer account, which has no recordings.
        ZalApp.getSessionStore().setUserName("viewer");
        ZalApp.getSessionStore().setPassword("viewer123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodZalPlayer.class).putExtra("type", "recorded");
        VodZalPlayer player = Robolectric.buildActivity(VodZalPlayer.class, intent).setup().get();
        RecyclerView recorded = player.findViewById(R.id.rv_recorded);
        await(() -> recorded.getAdapter() != null);
        assertEquals(0, recorded.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, recorded.getVisibility());
        // requested matches by prefix, so a request for any recording path since sign-in fails
        // this.
        assertFalse(requested("/recordings/"));
    }
}
