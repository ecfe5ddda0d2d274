/*
 * Follows a first run with the intro marked unseen. Login finishes itself and starts
 * IntroActivity, and pressing the intro's start view records the intro as seen, finishes it and
 * sends the user back to Login. This time Login stays open. Session, launch and intent helpers
 * come from LoginTestSupport.
 */
package app.prinemex.ott.ui.introActivity;

import static app.prinemex.ott.ui.login.LoginTestSupport.freshSession;
import static app.prinemex.ott.ui.login.LoginTestSupport.launch;
import static app.prinemex.ott.ui.login.LoginTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.prinemex.ott.R;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.ui.login.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void firstRunShowsIntroWhoseEndMarksItSeenAndReturnsToLogin() {
        freshSession(false);
        Login login = launch();
        assertTrue(login.isFinishing());
        Intent intro = nextStarted();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());

        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        // Building the intro alone must not set the flag; only the start click does.
        assertFalse(Preferences.isIntroOpened());
        activity.findViewById(R.id.tv_intro_start).performClick();
        assertTrue(Preferences.isIntroOpened());
        assertTrue(activity.isFinishing());
        Intent back = nextStarted();
        assertEquals(Login.class.getName(), back.getComponent().getClassName());
        // The returned Login now finds the intro flag set, so it does not redirect again and is
        // not finishing.
        assertFalse(Robolectric.buildActivity(Login.class, back).setup().get().isFinishing());
    }
}
