/*
 * Tests the login form against the portal server. form launches Login and waits until the form is
 * visible. submit fills both fields, clicks login and idles the looper once. An empty field is
 * flagged without sending anything, wrong credentials bring a toast and the form back, and good
 * credentials are saved and lead to Choose.
 */
package app.prinemex.ott.ui.login;

import static app.prinemex.ott.ui.login.LoginTestSupport.freshSession;
import static app.prinemex.ott.ui.login.LoginTestSupport.launch;
import static app.prinemex.ott.ui.login.LoginTestSupport.nextStarted;
import static app.prinemex.ott.ui.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.prinemex.ott.prefs.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static Login form() throws InterruptedException {
        Login login = launch();
        // Login shows its form only after its start-up work, so tests wait for the user layout
        // instead of using it right after setup.
        waitFor(() -> login.loginUserLayout.getVisibility() == View.VISIBLE);
        return login;
    }

    private static void submit(Login login, String user, String password) throws InterruptedException {
        login.ed_userName.setText(user);
        login.ed_Password.setText(password);
        login.tv_Login_user.performClick();
        // An always-true wait idles the main looper once, so the click's immediate results can be
        // asserted.
        waitFor(() -> true);
    }

    @Test
    public void anEmptyFieldIsMarkedAndNothingIsSent() throws Exception {
        freshSession(true);
        Login login = form();
        // This is the request count before submitting; an unchanged count at the end shows that
        // neither empty submission reached the portal.
        int asked = PortalServer.requests().size();
        submit(login, "", "demo123");
        assertEquals("Empty UserName Field", login.ed_userName.getError().toString());
        // With a password given, only the user name field carries an error.
        assertNull(login.ed_Password.getError());
        submit(login, "demo", "");
        assertEquals("Empty Password Field", login.ed_Password.getError().toString());
        assertEquals(asked, PortalServer.requests().size());
    }

    @Test
    public void wrongCredentialsShowTheErrorAndTheFormAgain() throws Exception {
        Preferences session = freshSession(true);
        Login login = form();
        submit(login, "demo", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid userName or password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.loginUserLayout.getVisibility());
        assertEquals(View.GONE, login.loginLoadingView.getVisibility());
        // A rejected login saves nothing in the session and starts no activity.
        assertNull(session.getUserName());
        assertNull(nextStarted());
    }

    @Test
    public void goodCredentialsAreStoredAndOpenChoose() throws Exception {
        Preferences session = freshSession(true);
        Login login = form();
        submit(login, "demo", "demo123");
        waitFor(login::isFinishing);
        assertEquals("demo", session.getUserName());
        assertEquals("demo123", session.getPassword());
        // Beside the credentials, the session gets the same expiry value that signInAndSync writes
        // and the portal URL. The stored time difference must be within 2 of zero either way.
        assertEquals("4102444800", session.getExpirationDate());
        assertEquals("http://iptv-portal.example:80", session.getUrl());
        assertTrue(Math.abs(session.getTimeDifference()) <= 2);
        assertEquals("app.prinemex.ott.ui.Choose", nextStarted().getComponent().getClassName());
    }
}
