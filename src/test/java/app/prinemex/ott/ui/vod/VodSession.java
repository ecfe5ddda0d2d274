package app.prinemex.ott.ui.vod;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prinemex.ott.ZalApp;
import app.prinemex.ott.data.db.ContentDao;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.ui.SyncViewModel;
import portal.PortalServer;

/** The state a user reaches before the movie and series screens: logged in, catalogue synced. */
final class VodSession {
    /**
     * One background thread runs every query in turn. read blocks on it, which keeps database
     * queries off the main looper.
     */
    private static final ExecutorService DB = Executors.newSingleThreadExecutor();
    private static int firstRequest;

    /** Stores demo's session as Login does on success. */
    static void signIn() {
        PortalServer.start();
        // Requests logged before this index are skipped by requested, so traffic from earlier
        // tests cannot satisfy a check.
        firstRequest = PortalServer.requests().size();
        Preferences prefs = ZalApp.getSessionStore();
        prefs.setUserName("demo");
        prefs.setPassword("demo123");
        prefs.setUrl("http://iptv-portal.example:80");
    }

    /** Signs in and syncs the catalogue as Choose does. */
    static void signInAndSync() throws Exception {
        signIn();
        // Building the view model starts the sync. The instance is not kept; only the stored rows
        // are awaited.
        new SyncViewModel();
        ContentDao dao = ZalApp.getDatabase().getZalDao();
        // These counts come from the portal's demo catalogue: three categories of each kind, with
        // items in movie category 10 and series category 20.
        await(() -> read(() -> dao.getMovieCategories().size() == 3 && dao.getMoviesByCategory("10").size() > 0
                && dao.getSeriesCategories().size() == 3 && dao.getSeriesByCategory("20").size() > 0));
    }

    /** Lets the main looper (and its clock) run until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 15 s of wall time. Each round advances the looper clock by 20 ms so
        // delayed posts run, and sleeps 20 ms so background threads can progress.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The view of a list's item, the list laid out first. */
    static View item(RecyclerView list, int position) throws Exception {
        // This waits for a holder at the position, so a list never laid out, or a position never
        // reached, ends in "timed out".
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    /** Whether the portal was asked for the path (with its query) since this test signed in. */
    static boolean requested(String path) {
        List<String> requests = PortalServer.requests();
        // This is a prefix match: a path without its query matches requests that have one, and
        // "/recordings/" matches any recording.
        return requests.subList(firstRequest, requests.size()).stream().anyMatch(r -> r.startsWith(path));
    }

    static <T> T read(Callable<T> query) throws Exception {
        // This blocks until the query is done, and an exception thrown by the query surfaces as
        // ExecutionException.
        return DB.submit(query).get();
    }
}
