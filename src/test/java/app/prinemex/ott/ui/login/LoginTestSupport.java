/*
 * Helpers for the login, intro and update tests. freshSession resets the session store, and launch
 * starts the portal server and then Login with a launcher intent. waitFor runs the main looper
 * until a condition holds, and nextStarted takes the next intent the application started.
 */
package app.prinemex.ott.ui.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import app.prinemex.ott.ZalApp;
import app.prinemex.ott.prefs.Preferences;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

/** Starts the app from the launcher against the portal stand-in, and waits on the main looper. */
public final class LoginTestSupport {

    /** A session with nothing saved but whether the intro was seen. */
    public static Preferences freshSession(boolean introSeen) {
        Preferences preferences = ZalApp.getSessionStore();
        preferences.clearSession();
        preferences.setIntroOpened(introSeen);
        return preferences;
    }

    public static Login launch() {
        PortalServer.start();
        // The intent is built as the home launcher builds it, with the MAIN action and the
        // LAUNCHER category.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), Login.class);
        return Robolectric.buildActivity(Login.class, intent).setup().get();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            // Each round idles before checking, so even a condition that is already met is tested
            // after pending work has run. Unlike LiveTvTest.waitFor it does not advance the clock,
            // so delayed posts stay pending.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    public static Intent nextStarted() {
        // Reading from the application's shadow catches intents started by any activity. Each call
        // removes the intent it returns and gives null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
