/*
 * Runs the data layer's jobs end to end through what ZalApp provides: the ApiService, the Room
 * database with its ContentDao, the Main, Vod and Series repositories, and the IptvViewModel and
 * SyncViewModel built on them, with PortalServer answering for the portal. Results arrive as
 * LiveData, so the helpers at the end register an observer, idle Robolectric's main looper and
 * poll every 20 ms until a value passes a check, failing after 15 seconds. Database reads and
 * writes go through off(), which runs them on a new thread and blocks until they end. Every test
 * begins from the session that signedIn stores.
 */
package app.prinemex.ott.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.db.ContentDao;
import app.prinemex.ott.data.model.Resource;
import app.prinemex.ott.data.model.guide.Epg;
import app.prinemex.ott.data.model.liveCategories.LiveCategoryModel;
import app.prinemex.ott.data.model.liveChannels.ChannelModel;
import app.prinemex.ott.data.model.liveChannels.RecordResponse;
import app.prinemex.ott.data.model.login.LoginResponse;
import app.prinemex.ott.data.model.movies.MoviesModel;
import app.prinemex.ott.data.model.recordedChannel.RecordedChannel;
import app.prinemex.ott.data.model.series.Episodes.EpisodeModel;
import app.prinemex.ott.data.model.series.SeriesModel;
import app.prinemex.ott.data.model.seriesInfo.SeriesInfo;
import app.prinemex.ott.data.model.vodInfo.VodInfo;
import app.prinemex.ott.repository.MainRepository;
import app.prinemex.ott.repository.SeriesRepository;
import app.prinemex.ott.repository.VodRepository;
import app.prinemex.ott.ui.IptvViewModel;
import app.prinemex.ott.ui.SyncViewModel;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import portal.PortalServer;

import static app.prinemex.ott.data.model.Resource.Status.ERROR;
import static app.prinemex.ott.data.model.Resource.Status.LOADING;
import static app.prinemex.ott.data.model.Resource.Status.SUCCESS;
import static org.robolectric.Shadows.shadowOf;

/**
 * The data layer's jobs as the app joins them (ZalApp's ApiService, Room database and
 * repositories), against the portal stand-in. Conscrypt is off: as a security provider it breaks
 * the JDK's TLS server (the recorder stand-in) in the same JVM.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DataLayerTest {
    /**
     * Base address stored as the session URL; API adds the player_api.php endpoint that login,
     * catalogue and info calls use, while the episode and recorded lists have their own paths
     * under PORTAL.
     */
    private static final String PORTAL = "http://iptv-portal.example:80";
    private static final String API = PORTAL + "/player_api.php";

    private ContentDao dao;

    /**
     * One PortalServer serves the whole class; the login test stops it for a moment and restarts
     * it in a finally block, so it is up again for later tests and for stopPortal.
     */
    @BeforeClass
    public static void startPortal() {
        PortalServer.start();
    }

    @AfterClass
    public static void stopPortal() {
        PortalServer.stop();
    }

    /**
     * Set before each test because some repository calls take no credentials and read them from
     * the session store, which is why changing the stored password in vodInfoAndRecordedList makes
     * the recorded list fail.
     */
    @Before
    public void signedIn() {
        ZalApp.getSessionStore().setUserName("demo");
        ZalApp.getSessionStore().setPassword("demo123");
        ZalApp.getSessionStore().setUrl(PORTAL);
        dao = ZalApp.getDatabase().getZalDao();
    }

    @Test
    public void loginGivesTheAccountOrTheReason() {
        IptvViewModel model = new IptvViewModel();
        List<String> logged = new ArrayList<>();
        // Gathers each message the OkHttpClient java.util.logging logger publishes during the
        // successful login, so they can be searched for the password below.
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(handler);
        // Taken just before this login and compared after it, so only requests the login itself
        // makes can change the count.
        int plain = PortalServer.plainRequests().size();
        Resource<LoginResponse> ok = next(model.getLoginResult(), () -> model.login("demo", "demo123"));
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(handler);
        // the password goes over TLS and into no log
        assertEquals(plain, PortalServer.plainRequests().size());
        assertTrue(logged.stream().noneMatch(line -> line.contains("demo123")));
        assertEquals(SUCCESS, ok.status);
        assertEquals("demo", ok.data.getUserInfo().getUsername());
        assertEquals("4102444800", ok.data.getUserInfo().getExpDate());
        assertEquals("iptv-portal.example", ok.data.getServerInfo().getUrl());

        // The model's LiveData is reused; next drops the values it has already seen before each
        // request, so the earlier SUCCESS can't answer these failed logins.
        Resource<LoginResponse> wrong = next(model.getLoginResult(), () -> model.login("demo", "nope"));
        assertEquals(ERROR, wrong.status);
        assertEquals("Invalid userName or password", wrong.message);
        assertEquals("Your account is Disabled", next(model.getLoginResult(), () -> model.login("olduser", "old123")).message);
        // an answer with no account in it, or an error status with no body
        assertEquals("Invalid userName or password", settled(MainRepository.getInstance().login(API + "?action=get_vod_info", "demo", "demo123")).message);
        // settled is used for direct repository calls because each returns its own LiveData, with
        // the request already made.
        assertEquals(ERROR, settled(MainRepository.getInstance().login(PORTAL + "/nothing.php", "demo", "demo123")).status);

        // With the server down the login can't connect; the finally block restarts the server even
        // when the assertion fails.
        PortalServer.stop();
        try {
            assertEquals("Connection Error", next(model.getLoginResult(), () -> model.login("demo", "demo123")).message);
        } finally {
            PortalServer.start();
        }
    }

    @Test
    public void syncStoresTheCatalogueAndKeepsTheUsersMarks() throws Exception {
        int plain = PortalServer.plainRequests().size();
        // Creating the SyncViewModel is what starts the sync; synced waits until every table holds
        // its full count.
        SyncViewModel sync = synced();
        assertEquals(plain, PortalServer.plainRequests().size());
        assertEquals(2, count("SELECT * FROM category WHERE categoryName IN ('Favorite', 'All Channels')"));

        // The category with id 2 is taken from the model's LiveData and locked, then one channel,
        // movie and series are marked favourite, each write landing in the background.
        LiveCategoryModel sports = null;
        for (LiveCategoryModel category : observed(sync.getLiveCategories())) {
            if (category.getCategoryId().equals("2")) sports = category;
        }
        sync.lockCategory(sports);
        MainRepository.getInstance().addFavoriteChannel(off(() -> dao.getChannel(5)));
        VodRepository.getInstance().addFavoriteMovie(ZalApp.getApiService().getMovies(API, "demo", "demo123", "get_vod_streams", 1).execute().body().get(1));
        SeriesRepository.getInstance().addFavoriteSeries(ZalApp.getApiService().getSeries(API, "demo", "demo123", "get_series", 1).execute().body().get(2));
        // marks() gives category id, channel num, movie num and series num in that order, and an
        // empty string until exactly one of each is stored, so this waits out all four writes.
        waitFor(() -> marks().equals("2 5 2 3"));

        // Every unmarked row is deleted so the next sync has to insert the catalogue again; the
        // same marks afterwards show the resync kept the locked and favourite rows instead of
        // resetting them.
        for (String table : new String[]{"channel", "movies", "series"}) {
            off(() -> exec("DELETE FROM " + table + " WHERE favorite = 0"));
        }
        off(() -> exec("DELETE FROM category WHERE isLocked = 0"));
        synced();
        waitFor(() -> marks().equals("2 5 2 3"));
    }

    @Test
    public void favouritesAreAddedAndRemovedThroughTheRepositories() throws Exception {
        synced();
        IptvViewModel model = new IptvViewModel();
        model.requestChannels("-1");
        ChannelModel channel = off(() -> model.getChannelAt(3));
        model.saveFavorite(channel);
        // awaitValue skips emissions until the list holds exactly one channel, whose num must be
        // 3.
        assertEquals(Integer.valueOf(3), awaitValue(model.getChannelsForCategory(), list -> list.size() == 1).get(0).getNum());
        model.removeFavorite(channel);
        awaitValue(model.getChannelsForCategory(), List::isEmpty);
        assertEquals(0, off(() -> model.getFavorites()).size());

        // Items come straight from the ApiService so a known one is marked; each add and remove is
        // followed by polling the DAO, since the repositories write in the background.
        MoviesModel movie = ZalApp.getApiService().getMovies(API, "demo", "demo123", "get_vod_streams", 1).execute().body().get(0);
        VodRepository.getInstance().addFavoriteMovie(movie);
        waitFor(() -> dao.getSavedMovies().size() == 1);
        VodRepository.getInstance().removeFavoriteMovie(movie);
        waitFor(() -> dao.getSavedMovies().isEmpty());
        SeriesModel series = ZalApp.getApiService().getSeries(API, "demo", "demo123", "get_series", 1).execute().body().get(0);
        SeriesRepository.getInstance().addFavoriteSeries(series);
        waitFor(() -> dao.getSavedSeries().size() == 1);
        SeriesRepository.getInstance().removeFavoriteSeries(series);
        waitFor(() -> dao.getSavedSeries().isEmpty());
    }

    @Test
    public void shortEpgAndEpgTableOfAStream() {
        IptvViewModel model = new IptvViewModel();
        // Stream 1001 is asked for both ways; the full table must hold more listings than the
        // short EPG.
        Epg now = next(model.getShortEpgResult(), () -> model.requestShortEpg("1001")).data;
        assertTrue(now.getEpgListings().size() > 0);
        assertNotNull(now.getEpgListings().get(0).getTitle());
        assertNotNull(now.getEpgListings().get(0).getStart());
        Epg table = next(model.getEpgTableResult(), () -> model.requestEpgTable("1001")).data;
        assertTrue(table.getEpgListings().size() > now.getEpgListings().size());
    }

    @Test
    public void seriesInfoSavesEpisodesBySeason() {
        SeriesRepository repository = SeriesRepository.getInstance();
        Resource<SeriesInfo> info = settled(repository.getSeriesInfo(API, "demo", "demo123", "get_series_info", "3001"));
        assertEquals(SUCCESS, info.status);
        assertEquals("Drama", info.data.getInfo().getGenre());
        // Seasons are polled because the episodes may be stored after the info result is
        // published; two seasons are expected, with two episodes in season 1.
        waitFor(() -> dao.getSeasons().size() == 2);
        List<EpisodeModel> first = off(() -> dao.getEpisodesBySeason(1));
        assertEquals(2, first.size());
        assertEquals("mp4", first.get(0).getContainerExtension());
        assertEquals("episode 1", first.get(0).getName());
        assertEquals("No Info", settled(repository.getSeriesInfo(API, "demo", "demo123", "get_series_info", "9")).message);

        // The episode list comes from its own endpoint; a wrong password there settles with Can't
        // get Episodes.
        Resource<List<EpisodeModel>> episodes = settled(repository.getEpisodes(PORTAL + "/ott/episodes.php", "demo", "demo123", "20", "3001"));
        assertEquals(4, episodes.data.size());
        assertEquals("Can't get Episodes", settled(repository.getEpisodes(PORTAL + "/ott/episodes.php", "demo", "nope", "20", "3001")).message);
        // Waits until the first stored episode of season 2 carries a link, which the episode
        // lookup above is expected to fill in.
        waitFor(() -> dao.getEpisodesBySeason(2).get(0).link != null);
    }

    @Test
    public void vodInfoAndRecordedList() {
        Resource<VodInfo> info = settled(VodRepository.getInstance().getVodInfo(API, "demo", "demo123", "get_vod_info", "2001"));
        assertEquals("A courier races across the mountains.", info.data.getInfo().getPlot());
        assertEquals("No Info", settled(VodRepository.getInstance().getVodInfo(API, "demo", "demo123", "get_vod_info", "1")).message);

        // getRecordedChannels takes only the URL and reads credentials from the session store, so
        // the wrong stored password is what makes the second call fail.
        List<RecordedChannel> recorded = settled(SeriesRepository.getInstance().getRecordedChannels(PORTAL + "/ott/recorded.php")).data;
        assertEquals("News One - Morning Briefing", recorded.get(0).getName());
        assertTrue(recorded.get(0).getUrl().endsWith(".ts"));
        ZalApp.getSessionStore().setPassword("nope");
        assertEquals("Can't get Recorded", settled(SeriesRepository.getInstance().getRecordedChannels(PORTAL + "/ott/recorded.php")).message);
    }

    @Test
    public void recordingIsStartedStoppedDownloadedAndSaved() {
        IptvViewModel model = new IptvViewModel();
        ChannelModel channel = new ChannelModel();
        // Only streamId is set; getChannelStreamUrl builds the stream address from it and the
        // portal, user and password given, and the recorder receives that address as its url
        // parameter.
        channel.streamId = 1001;
        String request = "https://recorder.example/process.php?activecode=demo&url=" + channel.getChannelStreamUrl(PORTAL, "demo", "demo123");
        // The request with action=1 starts recording; the same request without it returns the
        // finished recording's url.
        Resource<RecordResponse> started = next(model.getRecordResult(), () -> model.requestRecord(request + "&action=1"));
        assertEquals(SUCCESS, started.status);
        RecordResponse done = next(model.getRecordResult(), () -> model.requestRecord(request)).data;
        assertNotNull(done.getUrl());
        // the recorder refuses to stop twice
        assertEquals(ERROR, next(model.getRecordResult(), () -> model.requestRecord(request)).status);

        // requestShift fetches the recording; the first body published is saved, and the file
        // named after the channel must match the filesize the recorder reported.
        ResponseBody body = awaitValue(model.getShiftResult(), b -> true, () -> model.requestShift(done.getUrl()));
        ZalApp.saveRecordedFile(body, "News One", ZalApp.getContext());
        File[] saved = ZalApp.getMoviesDirectory().listFiles((dir, name) -> name.startsWith("News One_") && name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        assertEquals(done.getFilesize().longValue(), saved[0].length());
    }

    // ---- helpers ----

    interface Check<T> {
        /**
         * Like a predicate but allowed to throw, so checks may call the DAO; awaitValue turns
         * anything thrown into an AssertionError.
         */
        boolean test(T value) throws Exception;
    }

    /** Syncs through a new SyncViewModel and waits until all six lists are stored in full. */
    private SyncViewModel synced() {
        SyncViewModel sync = new SyncViewModel();
        // The six numbers are row counts in the table order counts() uses, so the wait ends only
        // when every list is fully stored, not as soon as the sync begins.
        waitFor(() -> counts().equals("5 12 3 4 3 3"));
        return sync;
    }

    private String counts() throws Exception {
        StringBuilder counts = new StringBuilder();
        for (String table : new String[]{"category", "channel", "moviesCategory", "movies", "seriesCategory", "series"}) {
            counts.append(counts.length() > 0 ? " " : "").append(count("SELECT * FROM " + table));
        }
        return counts.toString();
    }

    /** The locked category, favourite channel, movie and series, as ids (empty while any is missing). */
    private String marks() throws Exception {
        // Full counts are required too, so a check made while a resync is still inserting returns
        // the empty string and keeps waiting.
        if (dao.getSavedLiveCategories().size() != 1 || dao.getSavedChannels().size() != 1
                || dao.getSavedMovies().size() != 1 || dao.getSavedSeries().size() != 1 || !counts().equals("5 12 3 4 3 3")) {
            return "";
        }
        return dao.getSavedLiveCategories().get(0).getCategoryId() + " " + dao.getSavedChannels().get(0).getNum()
                + " " + dao.getSavedMovies().get(0).getNum() + " " + dao.getSavedSeries().get(0).num;
    }

    /**
     * Runs the raw query through Room on another thread and returns the cursor's row count;
     * try-with-resources closes the cursor either way.
     */
    private int count(String sql) throws Exception {
        return off(() -> {
            try (Cursor cursor = ZalApp.getDatabase().query(sql, null)) {
                return cursor.getCount();
            }
        });
    }

    /**
     * Writes straight to the SQLite database, bypassing the DAO; returning null lets it serve as a
     * Callable for off().
     */
    private Object exec(String sql) {
        ZalApp.getDatabase().getOpenHelper().getWritableDatabase().execSQL(sql);
        return null;
    }

    /** Runs work off the main thread, as the app does with the database. */
    private static <T> T off(Callable<T> work) {
        // get blocks the caller until the thread ends; any failure, including an
        // ExecutionException carrying the work's own exception, becomes an AssertionError, and the
        // work must not wait on the main looper the caller is holding up.
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Checks on a background thread, then idles the main looper so posted callbacks and LiveData
     * updates run, sleeping 20 ms between tries.
     */
    private static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!off(condition)) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static <T> T observed(LiveData<T> live) {
        return awaitValue(live, value -> true);
    }

    private static <T> T awaitValue(LiveData<T> live, Check<T> check) {
        return awaitValue(live, check, null);
    }

    /** Observes live, runs the request and returns the first value after it that passes check. */
    private static <T> T awaitValue(LiveData<T> live, Check<T> check, Runnable request) {
        List<T> seen = new ArrayList<>();
        // The observer is added before any request so no emission is missed; idling delivers the
        // current value at once.
        live.observeForever(seen::add);
        shadowOf(Looper.getMainLooper()).idle();
        if (request != null) {
            // Values gathered so far are dropped when a request follows, so a result left by an
            // earlier call on the same LiveData can't answer this one.
            seen.clear();
            request.run();
        }
        long deadline = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                // Scans every value gathered, oldest first, returning the first non-null one that
                // passes check.
                for (T value : seen) {
                    if (value != null && check.test(value)) return value;
                }
                assertTrue("timed out", System.currentTimeMillis() < deadline);
                sleep();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static <T> Resource<T> next(LiveData<Resource<T>> live, Runnable request) {
        // Returns the first result after the request whose status is SUCCESS or ERROR.
        return awaitValue(live, resource -> resource.status != LOADING, request);
    }

    private static <T> Resource<T> settled(LiveData<Resource<T>> live) {
        return awaitValue(live, resource -> resource.status != LOADING);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
