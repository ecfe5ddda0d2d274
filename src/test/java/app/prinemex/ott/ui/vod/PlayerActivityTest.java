/*
 * Checks that PlayerActivity plays the address in its url extra. signIn starts the local portal
 * and notes how many requests it already had, so the wait passes only once the portal records a
 * request for this path after sign-in.
 */
package app.prinemex.ott.ui.vod;

import static app.prinemex.ott.ui.vod.VodSession.await;
import static app.prinemex.ott.ui.vod.VodSession.requested;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void playsTheUrlExtra() throws Exception {
        VodSession.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("url", "http://iptv-portal.example:80/movie/demo/demo123/2003.mp4");
        Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        await(() -> requested("/movie/demo/demo123/2003.mp4"));
    }
}
