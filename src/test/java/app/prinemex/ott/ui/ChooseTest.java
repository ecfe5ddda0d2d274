/*
 * Builds the Choose menu with Robolectric from a filled session store, with PortalServer answering
 * the catalogue requests the activity sends. Each test gets a fresh Choose from logIn, clicks
 * views by id and idles the main looper so click handlers, dialogs and LiveData updates finish
 * before the asserts. Dialogs are reached through ShadowDialog.getLatestDialog, launched screens
 * through the application's record of started intents, and stored lock state through a DAO query
 * on a separate thread.
 */
package app.prinemex.ott.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.model.liveCategories.LiveCategoryModel;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.ui.introActivity.IntroActivity;

import java.io.File;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu as a user reaches it: the session stored as Login stores it on success, then
 * Choose opened against the portal stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTest {

    private Preferences prefs;
    private Choose choose;

    @Before
    public void logIn() {
        PortalServer.start();
        // Fixed to UTC so the clock and the formatted expiry read the same on any machine; the
        // expiry asserts compare exact text.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        prefs = ZalApp.getSessionStore();
        prefs.setUserName("demo");
        prefs.setPassword("demo123");
        prefs.setExpirationDate("4102444800");
        prefs.setUrl("http://iptv-portal.example:80");
        prefs.setIntroOpened(true);
        // setup() takes the activity through create, start and resume, so whatever Choose starts
        // on opening, the catalogue sync included, is under way when a test begins.
        choose = Robolectric.buildActivity(Choose.class).setup().get();
    }

    /**
     * Polls on the test thread every 20 ms, idling the main looper between checks, and fails after
     * 15 seconds.
     */
    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; it returns null when
     * none does, so clicking the result for a missing text fails with a NullPointerException.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void click(int id) {
        choose.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call takes one recorded intent off the queue, so consecutive calls see consecutive
     * launches.
     */
    private String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    /** Types into the dialog's password fields in order and presses OK. */
    private static void answer(String... passwords) {
        // The custom view's first child is either a lone EditText, used when one password is asked
        // for, or a group whose i-th child is the i-th field.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup fields = (ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom);
        View root = fields.getChildAt(0);
        for (int i = 0; i < passwords.length; i++) {
            EditText field = (EditText) (root instanceof EditText ? root : ((ViewGroup) root).getChildAt(i));
            field.setText(passwords[i]);
        }
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The DAO is queried on a new thread that is joined, so the read has finished before the list
     * is returned.
     */
    private static List<LiveCategoryModel> lockedCategories() throws InterruptedException {
        AtomicReference<List<LiveCategoryModel>> locked = new AtomicReference<>();
        Thread query = new Thread(() -> locked.set(ZalApp.getDatabase().getZalDao().getSavedLiveCategories()));
        query.start();
        query.join();
        return locked.get();
    }

    @Test
    public void openingSyncsTheCatalogueAndShowsClockDateAndExpiry() {
        // News, Sports and Kids from the portal, plus Favorite and All Channels.
        await(() -> choose.rv_categoryS.getAdapter().getItemCount() == 5);
        assertTrue(PortalServer.requests().stream().anyMatch(r -> r.contains("action=get_series")));
        // Twelve-hour time with an AM or PM suffix.
        assertTrue(choose.current_time.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
        assertTrue(choose.current_date.getText().length() > 0);
        assertEquals("2100-01-01 00:00", choose.tv_expireDate.getText().toString());
    }

    @Test
    public void liveMoviesAndSeriesOpenTheirScreens() {
        click(R.id.linearLive);
        assertEquals("app.prinemex.ott.ui.live.LiveZalPlayer", nextStarted());
        click(R.id.linearMovies);
        assertEquals("app.prinemex.ott.ui.vod.movies.MoviesActivity", nextStarted());
        click(R.id.linearSeries);
        assertEquals("app.prinemex.ott.ui.vod.series.SeriesActivity", nextStarted());
    }

    @Test
    public void changePlayerStoresTheChosenType() {
        String[] names = {"VLC Player", "Exo Player", "IJK Player"};
        // Options are walked from last to first; names[type - 1] pairs type 3 with IJK Player down
        // to type 1 with VLC Player, and each pick must also close the dialog.
        for (int type = 3; type >= 1; type--) {
            click(R.id.tv_change_player);
            Dialog dialog = ShadowDialog.getLatestDialog();
            withText(dialog.getWindow().getDecorView(), names[type - 1]).performClick();
            assertEquals(type, Preferences.getPlayerType());
            assertTrue(!dialog.isShowing());
        }
    }

    @Test
    public void lockListIsBehindTheLockPassword() throws Exception {
        click(R.id.tv_change_pass);
        // With no lock password set the dialog takes one field; once set, it asks for the old one
        // and a new one, and a wrong old password only raises a toast.
        answer("1234");
        assertEquals("1234", prefs.getPassLock());
        click(R.id.tv_change_pass);
        answer("9999", "5555");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", prefs.getPassLock());

        click(R.id.tv_lock_category);
        // A wrong lock password keeps the category list hidden; the right one shows it.
        answer("0000");
        assertEquals(View.GONE, choose.categoryLayoutMenu.getVisibility());
        click(R.id.tv_lock_category);
        answer("1234");
        assertEquals(View.VISIBLE, choose.categoryLayoutMenu.getVisibility());

        await(() -> choose.rv_categoryS.getAdapter().getItemCount() == 5);
        // Measured and laid out by hand so the RecyclerView creates its row views and withText can
        // find Sports.
        choose.rv_categoryS.measure(0, 0);
        choose.rv_categoryS.layout(0, 0, 600, 2000);
        // One click locks category 2 and a second unlocks it; each stored result is polled because
        // the write lands in the background.
        withText(choose.rv_categoryS, "Sports").performClick();
        await(() -> {
            try {
                List<LiveCategoryModel> locked = lockedCategories();
                return locked.size() == 1 && locked.get(0).getCategoryId().equals("2");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        withText(choose.rv_categoryS, "Sports").performClick();
        await(() -> {
            try {
                return lockedCategories().isEmpty();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void helpAndSettingsWorkAsInTheLivePlayer() throws Exception {
        click(R.id.tv_help);
        assertEquals(View.VISIBLE, choose.help_View.getVisibility());
        assertEquals("demo", choose.tv_userName.getText().toString());
        assertEquals("demo123", choose.tv_password.getText().toString());
        assertEquals("2100-01-01 00:00", choose.tv_Date.getText().toString());
        assertEquals("1.0.6", choose.tv_App_Version.getText().toString());
        assertTrue(choose.tv_OS_Version.getText().toString().endsWith(Build.VERSION.RELEASE));

        click(R.id.linearInfo);
        // Each click on reboot flips the stored value between 1 and 0.
        click(R.id.linearReboot);
        assertEquals(1, prefs.getReboot());
        click(R.id.linearReboot);
        assertEquals(0, prefs.getReboot());
        click(R.id.linearShowEPG);
        assertTrue(choose.checkboxEPG.isChecked());

        click(R.id.linearAspectRatio);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking position 1 of the aspect-ratio list stores stretch.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("stretch", prefs.getScaleMode());

        // An empty file in the cache directory must be gone after Clear Disk.
        File cached = new File(choose.getCacheDir(), "poster.jpg");
        assertTrue(cached.createNewFile());
        click(R.id.linearClearDisk);
        assertTrue(!cached.exists());
        assertEquals("Disk Cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewIntroAndSignOut() {
        await(() -> choose.rv_categoryS.getAdapter().getItemCount() == 5);
        click(R.id.tv_view_intro);
        assertEquals("app.prinemex.ott.ui.introActivity.IntroActivity", nextStarted());
        // Robolectric records started intents without launching them, so IntroActivity is built
        // here by hand.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.tv_intro_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the intro seen before closes and the menu is back: no second sign-in
        assertTrue(intro.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Signing out starts Login, clears the stored user name, finishes Choose and leaves the
        // category list empty once the looper settles.
        click(R.id.tv_logOut);
        assertEquals("app.prinemex.ott.ui.login.Login", nextStarted());
        assertNull(prefs.getUserName());
        assertTrue(choose.isFinishing());
        await(() -> choose.rv_categoryS.getAdapter().getItemCount() == 0);
    }
}
