/*
 * Tests the live TV player and holds the helpers that LiveRecordTest imports. signInAndSync writes
 * a demo session, runs SyncViewModel and waits until the database holds the twelve synced
 * channels. open then builds LiveZalPlayer and waits until it has chosen a channel. Database reads
 * go through offMain on a separate thread, and each UI step is followed by idling the main looper
 * so posted work and LiveData updates reach the views. Tests cover categories and view modes,
 * restoring the last channel, the three player types, remote keys, favourites with search,
 * settings and the menu dialog.
 */
package app.prinemex.ott.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.model.liveChannels.ChannelModel;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.repository.MainRepository;
import app.prinemex.ott.ui.IptvViewModel;
import app.prinemex.ott.ui.SyncViewModel;
import app.prinemex.ott.ui.exo.TrackSelectionDialog;
import app.prinemex.ott.ui.guide.GuideActivity;
import app.prinemex.ott.ui.login.Login;
import app.prinemex.ott.ui.vod.VodZalPlayer;
import app.prinemex.ott.ui.vod.movies.MoviesActivity;
import app.prinemex.ott.ui.vod.series.SeriesActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.videolan.libvlc.MediaPlayer;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    /** Logged in as demo (what Login stores) with the catalogue synced as Choose syncs it. */
    static void signInAndSync(int playerType) {
        PortalServer.start();
        Preferences prefs = ZalApp.getSessionStore();
        // The session is cleared first so nothing an earlier test stored in it carries over; only
        // the fields written below are set.
        prefs.clearSession();
        prefs.setUserName("demo");
        prefs.setPassword("demo123");
        prefs.setExpirationDate("4102444800");
        prefs.setUrl("http://iptv-portal.example:80");
        // playerType picks the playback engine. In these tests 1 plays through the VLC
        // MediaPlayer, 2 shows the ExoPlayer view and 3 uses the IJK video view.
        prefs.setPlayerType(playerType);
        // Constructing SyncViewModel starts the catalogue sync, and the instance is not kept. The
        // wait then polls the database until all 12 channels are written.
        new SyncViewModel();
        waitFor(() -> offMain(() -> ZalApp.getDatabase().getZalDao().getAllChannels().size()) == 12);
    }

    static LiveZalPlayer open() {
        ActivityController<LiveZalPlayer> controller = Robolectric.buildActivity(LiveZalPlayer.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveZalPlayer.class)).setup();
        LiveZalPlayer live = controller.get();
        // The activity picks its channel asynchronously after setup, so callers get it only once
        // currentChannel is set.
        waitFor(() -> live.currentChannel != null);
        return live;
    }

    /** Database reads are refused on the main thread. */
    static <T> T offMain(Callable<T> read) {
        // The read runs on a new thread while task.get blocks the test thread until it returns.
        // Any failure, including one thrown by the read itself, is rethrown as an AssertionError.
        FutureTask<T> task = new FutureTask<>(read);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls for up to 15 seconds. Each round advances the main looper's clock by 50 ms so delayed
     * posts such as banner or number-entry timers can fire, then sleeps 10 ms so background
     * threads progress. Past the deadline it fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more 50 ms idle after the condition holds lets work posted by that same change
        // finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * A full down and up pair is sent so handlers on either action see a complete press, followed
     * by a 50 ms idle for the UI changes.
     */
    static void key(LiveZalPlayer live, int keyCode) {
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static List<String> names(RecyclerView list, int textId) {
        // RecyclerView creates children only during layout, so the list is measured and laid out
        // at 800 by 4000 pixels before reading. The tall height lets every row of these short
        // lists be bound, and names are read from the textId view in child order.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return names;
    }

    static View row(RecyclerView list, int textId, String name) {
        // If the name is absent, indexOf gives -1 and getChildAt returns null, so a later click
        // fails with a NullPointerException.
        return list.getChildAt(names(list, textId).indexOf(name));
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void categoriesAndChannelsInListAndGrid() {
        signInAndSync(1);
        LiveZalPlayer live = open();
        assertEquals("All Channels", live.currentCategory.getCategoryName());
        assertEquals("News One", live.currentChannel.getName());
        key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, live.subMenu.getVisibility());
        // Favorite is listed first even with no favourites, followed by All Channels and the
        // synced categories.
        assertEquals(Arrays.asList("Favorite", "All Channels", "News", "Sports", "Kids"),
                names(live.rv_categoryS, R.id.tv_category_name_item));
        assertEquals(12, names(live.rv_channels, R.id.tv_channel_name_item).size());

        click(row(live.rv_categoryS, R.id.tv_category_name_item, "Sports"));
        // Clicking a category reloads the channel list asynchronously; Sports holds 4 of the 12
        // channels.
        waitFor(() -> live.rv_channels.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("Sport Arena", "Goal TV", "Racing Live", "Tennis Court"),
                names(live.rv_channels, R.id.tv_channel_name_item));
        click(row(live.rv_channels, R.id.tv_channel_name_item, "Goal TV"));
        assertEquals("Goal TV", live.tv_channel_name.getText().toString());
        assertEquals("Sports", live.tv_group_name.getText().toString());

        // Both modes use a GridLayoutManager, with one span for list mode and two for grid mode.
        // Each toggle also saves the mode in the session store.
        assertEquals(1, ((GridLayoutManager) live.rv_channels.getLayoutManager()).getSpanCount());
        click(live.linear_smallDialog_ViewMode);
        assertEquals("grid", ZalApp.getSessionStore().getViewMode());
        assertEquals(2, ((GridLayoutManager) live.rv_channels.getLayoutManager()).getSpanCount());
        click(live.linear_smallDialog_ViewMode);
        assertEquals("list", ZalApp.getSessionStore().getViewMode());
        assertEquals(1, ((GridLayoutManager) live.rv_channels.getLayoutManager()).getSpanCount());
    }

    @Test
    public void aRestartPlaysTheLastChannelAgain() {
        signInAndSync(1);
        ChannelModel fifth = offMain(() -> ZalApp.getDatabase().getZalDao().getChannel(5));
        MainRepository.getInstance().addFavoriteChannel(fifth);
        waitFor(() -> offMain(() -> ZalApp.getDatabase().getZalDao().getFavoriteChannels().size()) == 1);
        // This is the fifth channel's position in the all-channels list, which the session store
        // keeps as the channel id once the digit key has switched to it.
        int index = offMain(() -> ZalApp.getDatabase().getZalDao().getAllChannels()).indexOf(fifth);
        LiveZalPlayer live = open();
        key(live, KeyEvent.KEYCODE_5);
        waitFor(() -> ZalApp.getSessionStore().getChannelId() == index);
        // A second, freshly opened activity restores the channel from that stored position, so it
        // must start on the fifth channel.
        assertEquals(fifth.getName(), open().currentChannel.getName());
    }

    @Test
    public void playsTheChannelThroughTheStoredPlayerWithBanner() throws Exception {
        String url = "http://iptv-portal.example:80/live/demo/demo123/1001.ts";
        signInAndSync(1);
        LiveZalPlayer live = open();
        // vlcPlayer is private, so reflection reads it to check the URI of the media given to VLC:
        // live, user, password and stream 1001 with a .ts ending.
        Field vlc = LiveZalPlayer.class.getDeclaredField("vlcPlayer");
        vlc.setAccessible(true);
        assertEquals(url, ((MediaPlayer) vlc.get(live)).getMedia().getUri().toString());
        assertEquals("1", live.tv_channel_num.getText().toString());
        assertEquals("News One", live.tv_channel_name.getText().toString());
        assertEquals("All Channels", live.tv_group_name.getText().toString());
        assertEquals(View.VISIBLE, live.channel_info_root.getVisibility());
        // The now/next EPG block appears only after its portal request returns, so it is awaited
        // rather than asserted at once.
        waitFor(() -> live.epglayout.getVisibility() == View.VISIBLE);
        assertTrue(live.info_now_title.getText().toString().startsWith("News One: "));
        assertTrue(live.info_next_title.getText().toString().startsWith("News One: "));
        assertTrue(live.info_next_time.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        ZalApp.getSessionStore().setPlayerType(2);
        // The stored player type is read when the activity is created, so a new activity is
        // opened. The request count taken first isolates the stream fetch that follows.
        int asked = PortalServer.requests().size();
        LiveZalPlayer exo = open();
        assertEquals(View.VISIBLE, exo.playerView.getVisibility());
        // With this player the stream itself is fetched from the portal server, so its path shows
        // up in the request log.
        waitFor(() -> PortalServer.requests().subList(asked, PortalServer.requests().size())
                .contains("/live/demo/demo123/1001.ts"));
        // the stream has selectable tracks: the track button opens ExoPlayer's track selection
        waitFor(() -> exo.select_tracks.getVisibility() == View.VISIBLE);
        click(exo.select_tracks);
        // The track dialog is a fragment, found among the fragment manager's fragments, and its
        // first list entry must be an audio track.
        TrackSelectionDialog tracks = (TrackSelectionDialog) exo.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof TrackSelectionDialog).findFirst().get();
        assertTrue(((AlertDialog) tracks.getDialog()).getListView().getAdapter().getItem(0).toString().startsWith("Audio: "));

        ZalApp.getSessionStore().setPlayerType(3);
        LiveZalPlayer ijk = open();
        // The IJK view is checked through the video path its shadow recorded.
        assertEquals(url, shadowOf(ijk.ijkVideoView).getVideoPath());
        assertEquals(View.VISIBLE, ijk.ijkVideoViewLayout.getVisibility());
    }

    @Test
    public void remoteKeysChangeChannelJumpToNumberAndOpenMenus() {
        signInAndSync(1);
        LiveZalPlayer live = open();
        // On the first channel of the category, down only shows a toast, while up switches to
        // World Report.
        key(live, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("First Channels in Category", ShadowToast.getTextOfLatestToast());
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("World Report", live.tv_channel_name.getText().toString());

        // Digits build up in the number overlay. Once waitFor lets the entry delay pass, channel
        // 12 in Kids plays and the overlay hides.
        key(live, KeyEvent.KEYCODE_1);
        key(live, KeyEvent.KEYCODE_2);
        assertEquals("12", live.tv_channel_number.getText().toString());
        assertEquals(View.VISIBLE, live.channelNumView.getVisibility());
        waitFor(() -> "Kids".equals(live.tv_group_name.getText().toString()));
        assertEquals("12", live.tv_channel_num.getText().toString());
        assertEquals(View.GONE, live.channelNumView.getVisibility());
        // Channel 12 is the last one, so up now reports the end of the category.
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("Last Channels in Category", ShadowToast.getTextOfLatestToast());
        // Number 99 matches no channel, so a toast appears after the entry delay and channel 12
        // keeps playing.
        key(live, KeyEvent.KEYCODE_9);
        key(live, KeyEvent.KEYCODE_9);
        waitFor(() -> "Channel Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("12", live.tv_channel_num.getText().toString());

        key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, live.subMenu.getVisibility());
        // Back first closes the open submenu without leaving. A later Back with nothing open
        // finishes the activity.
        key(live, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, live.subMenu.getVisibility());
        assertFalse(live.isFinishing());

        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        live.dispatchKeyEvent(down);
        // A repeat event 600 ms after the down, with FLAG_LONG_PRESS, turns the centre key into a
        // long press. That opens the menu dialog holding the record entry instead of the submenu.
        live.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, down.getEventTime() + 600, 1, KeyEvent.FLAG_LONG_PRESS));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertNotNull(menu.findViewById(R.id.linearRecord));
        assertEquals(View.GONE, live.subMenu.getVisibility());
        menu.dismiss();
        key(live, KeyEvent.KEYCODE_BACK);
        assertTrue(live.isFinishing());
    }

    @Test
    public void favoritesFromTheChannelListAndSearchAmongThem() {
        signInAndSync(1);
        LiveZalPlayer live = open();
        // the channel list the screen is given after each favourite write
        AtomicLong favourites = new AtomicLong();
        // Observing forever keeps the LiveData active without a lifecycle owner. Each emission
        // stores how many listed channels have favorite equal to 1.
        ViewModelProviders.of(live).get(IptvViewModel.class).getChannelsForCategory()
                .observeForever(list -> favourites.set(list.stream().filter(channel -> channel.getFavorite() == 1).count()));
        // Up switches playback to World Report, and centre opens the submenu whose channel list
        // receives the long presses.
        key(live, KeyEvent.KEYCODE_DPAD_UP);
        key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        // A long press on a channel row toggles its favourite state, with one toast for adding and
        // another for removing later in this test.
        row(live.rv_channels, R.id.tv_channel_name_item, "News One").performLongClick();
        assertEquals("Channel added to favorite", ShadowToast.getTextOfLatestToast());
        row(live.rv_channels, R.id.tv_channel_name_item, "Sport Arena").performLongClick();
        // The toast comes before the database write is reflected, so the wait is on the observed
        // list counting two favourites.
        waitFor(() -> favourites.get() == 2);
        // marking favourites leaves the channel being watched
        assertEquals("World Report", live.currentChannel.getName());
        assertEquals(View.VISIBLE, row(live.rv_channels, R.id.tv_channel_name_item, "Sport Arena")
                .findViewById(R.id.tv_channel_fav_item).getVisibility());
        click(row(live.rv_categoryS, R.id.tv_category_name_item, "Favorite"));
        waitFor(() -> live.rv_channels.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("News One", "Sport Arena"), names(live.rv_channels, R.id.tv_channel_name_item));

        // Search opens over the current category, here the two favourites. Typing filters by name
        // regardless of case, so spo keeps only Sport Arena.
        click(live.searchImage);
        assertEquals(View.VISIBLE, live.searchView.getVisibility());
        waitFor(() -> live.rv_search.getAdapter() != null);
        assertEquals(Arrays.asList("News One", "Sport Arena"), names(live.rv_search, R.id.tv_channel_name_item));
        live.ed_search.setText("spo");
        assertEquals(Arrays.asList("Sport Arena"), names(live.rv_search, R.id.tv_channel_name_item));
        // Picking a search result plays it and closes the search. The group label shows the
        // channel's own category, Sports, not Favorite.
        click(row(live.rv_search, R.id.tv_channel_name_item, "Sport Arena"));
        waitFor(() -> "Sport Arena".equals(live.tv_channel_name.getText().toString()));
        assertEquals(View.GONE, live.searchView.getVisibility());
        assertEquals("Sports", live.tv_group_name.getText().toString());

        key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        // Long-pressing a channel that is already a favourite removes it, leaving only News One in
        // the database.
        row(live.rv_channels, R.id.tv_channel_name_item, "Sport Arena").performLongClick();
        assertEquals("Channel remove from favorite", ShadowToast.getTextOfLatestToast());
        waitFor(() -> offMain(() -> ZalApp.getDatabase().getZalDao().getFavoriteChannels().size()) == 1);
    }

    @Test
    public void settingsPanel() {
        signInAndSync(1);
        LiveZalPlayer live = open();
        Preferences prefs = ZalApp.getSessionStore();
        click(live.settingImage);
        assertEquals(View.VISIBLE, live.customizeSettingsView.getVisibility());
        // Reboot starts unchecked after the session was cleared. Clicking its row stores 1 and
        // ticks the box.
        assertFalse(live.checkboxReboot.isChecked());
        click(live.linearReboot);
        assertEquals(1, prefs.getReboot());
        assertTrue(live.checkboxReboot.isChecked());
        // The EPG box's starting value is not fixed here, so the test only checks that a click
        // flips it.
        boolean epg = live.checkboxEPG.isChecked();
        click(live.linearShowEPG);
        assertEquals(!epg, live.checkboxEPG.isChecked());

        click(live.linearAspectRatio);
        AlertDialog ratio = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the aspect-ratio list is stretch. Choosing it saves the mode and closes the
        // dialog.
        ratio.getListView().performItemClick(null, 1, 1);
        assertEquals("stretch", prefs.getScaleMode());
        assertFalse(ratio.isShowing());

        click(live.linearClearDisk);
        assertEquals("Disk Cleared", ShadowToast.getTextOfLatestToast());
        TimeZone zone = TimeZone.getDefault();
        // The default zone is Asia/Tokyo only while the help panel opens, because the expiry text
        // is formatted then. The finally block restores the old zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            click(live.tv_help);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(View.VISIBLE, live.help_View.getVisibility());
        assertEquals("demo", live.tv_userName.getText().toString());
        // the expiry (2100-01-01 00:00 UTC) in the device's zone, as Choose shows it
        assertEquals("2100-01-01 09:00", live.tv_Date.getText().toString());

        // Resetting the app clears the saved user name, starts Login and finishes the player.
        click(live.linearRestApp);
        assertNull(prefs.getUserName());
        assertEquals(Login.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        assertTrue(live.isFinishing());
    }

    @Test
    public void menuDialogOpensMoviesSeriesGuideAndRecorded() {
        signInAndSync(1);
        LiveZalPlayer live = open();
        // The two arrays are parallel: each menu entry at an index must start the activity class
        // at the same index.
        int[] entries = {R.id.linearMovies, R.id.linearSeries, R.id.linearGuide, R.id.linearRecord};
        Class<?>[] screens = {MoviesActivity.class, SeriesActivity.class, GuideActivity.class, VodZalPlayer.class};
        for (int i = 0; i < entries.length; i++) {
            // A long click on the player view opens the menu dialog anew each round, since
            // clicking an entry dismisses it.
            live.playerActivity.performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog menu = ShadowDialog.getLatestDialog();
            click(menu.findViewById(entries[i]));
            assertFalse(menu.isShowing());
            Intent started = shadowOf(live).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The fourth entry, Record, opens VodZalPlayer with the type extra set to recorded.
            if (i == 3) {
                assertEquals("recorded", started.getStringExtra("type"));
            }
        }
    }
}
