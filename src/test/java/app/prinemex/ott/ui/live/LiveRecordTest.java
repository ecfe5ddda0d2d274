/*
 * Exercises recording from the live player and reuses LiveTvTest's sign-in, open, key, click and
 * wait helpers. Starting a recording sends a /process.php request with action=1 for the playing
 * stream's URL. Stopping sends the same path without the action, and then a dialog saves the file
 * under Movies/OttTv. The second test checks that a missing storage or a full target folder stops
 * the recorder before any process request is sent.
 */
package app.prinemex.ott.ui.live;

import static app.prinemex.ott.ui.live.LiveTvTest.click;
import static app.prinemex.ott.ui.live.LiveTvTest.key;
import static app.prinemex.ott.ui.live.LiveTvTest.open;
import static app.prinemex.ott.ui.live.LiveTvTest.signInAndSync;
import static app.prinemex.ott.ui.live.LiveTvTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class LiveRecordTest {

    @Before
    public void grantStorage() {
        // Both storage permissions are granted before each test so the recorder goes on to its
        // storage checks instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The recorder adds to demo's recordings on the portal: later classes start from the data file again. */
    @AfterClass
    public static void stopPortal() {
        PortalServer.stop();
    }

    /**
     * Looks only at requests logged from index from onward, so process calls made before that
     * point are ignored. It is true if any newer path begins with /process.php.
     */
    private static boolean recorderAsked(int from) {
        List<String> asked = PortalServer.requests();
        return asked.subList(from, asked.size()).stream().anyMatch(path -> path.startsWith("/process.php"));
    }

    @Test
    public void recordStopAndSaveUnderMovies() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signInAndSync(1);
        LiveZalPlayer live = open();
        // The centre key opens the submenu that holds the record control.
        key(live, KeyEvent.KEYCODE_DPAD_CENTER);
        // This is the size of the request log before recording, so the stop requests of this test
        // can be counted alone.
        int asked = PortalServer.requests().size();
        click(live.recordRateRootView);
        waitFor(() -> live.chronometer.getVisibility() == View.VISIBLE);
        // The stop request is the process path with the URL-encoded stream URL of channel 1001.
        // The start request is the same string followed by &action=1.
        String stop = "/process.php?activecode=demo&url=http%3A%2F%2Fiptv-portal.example%3A80%2Flive%2Fdemo%2Fdemo123%2F1001.ts";
        assertTrue(PortalServer.requests().contains(stop + "&action=1"));
        assertEquals("Recording started", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, live.recordStateText.getVisibility());

        // OK on the remote stops it, once: the press has sent its request when the key comes up
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        while (!PortalServer.requests().contains(stop)) shadowOf(Looper.getMainLooper()).runOneTask();
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Counting the stop path among the requests logged since recording began shows that the
        // down and up of one press produced a single stop.
        assertEquals(1, PortalServer.requests().subList(asked, PortalServer.requests().size()).stream().filter(stop::equals).count());
        assertEquals(View.GONE, live.chronometer.getVisibility());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the dialog's positive button saves the recording, and the wait ends on the
        // success toast.
        waitFor(() -> "video saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The file is written to an OttTv folder in the public Movies directory and is named after
        // the channel plus an underscore, here News One_.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "OttTv").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("News One_"));
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void noRecordingWithoutStorageOrSpace() throws Exception {
        // With storage reported as removed, the record click must stop at the storage check and
        // show its toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        signInAndSync(1);
        LiveZalPlayer live = open();
        int asked = PortalServer.requests().size();
        click(live.recordRateRootView);
        assertEquals("No available external storage.", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The OttTv path the recorder writes to is replaced by a symbolic link, so the space check
        // measures the linked file system.
        Path movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "OttTv").toPath();
        // The movies directory on a file system with no space left.
        Files.createSymbolicLink(movies, Paths.get("/proc"));
        try {
            click(live.recordRateRootView);
            assertEquals("No available space to record.", ShadowToast.getTextOfLatestToast());
        } finally {
            // The link is deleted in finally so later tests find an ordinary folder again.
            Files.delete(movies);
        }
        // An always-true wait still idles the looper once, which lets any posted recorder work run
        // before the request log is checked.
        waitFor(() -> true);
        assertFalse(recorderAsked(asked));
        assertEquals(View.GONE, live.chronometer.getVisibility());
    }
}
