/*
 * Tests the update check Login runs before showing its form. The check reads a properties file
 * named by the firebase.remoteConfig system property, and update files are taken from a folder
 * named by firebase.storage. The After hook clears both, so other tests run with the default
 * configuration. The cases are an up-to-date app, an outdated one whose downloaded update fails
 * verification, a failed check with a retry, and no network.
 */
package app.prinemex.ott.ui.login;

import static app.prinemex.ott.ui.login.LoginTestSupport.freshSession;
import static app.prinemex.ott.ui.login.LoginTestSupport.launch;
import static app.prinemex.ott.ui.login.LoginTestSupport.nextStarted;
import static app.prinemex.ott.ui.login.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.prinemex.ott.R;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.storage.DownloadStorage;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateGateTest {

    @After
    public void remoteConfigBack() {
        System.clearProperty("firebase.remoteConfig");
        System.clearProperty("firebase.storage");
    }

    @Test
    public void upToDateShowsTheFormOrLogsInWithSavedCredentials() throws Exception {
        // The first launch with nothing saved shows the form and starts nothing. The second, with
        // saved credentials, logs in at once and opens Choose.
        Preferences preferences = freshSession(true);
        Login empty = launch();
        waitFor(() -> empty.loginUserLayout.getVisibility() == View.VISIBLE);
        assertNull(nextStarted());

        preferences.setUserName("demo");
        preferences.setPassword("demo123");
        Login saved = launch();
        waitFor(saved::isFinishing);
        assertEquals("app.prinemex.ott.ui.Choose", nextStarted().getComponent().getClassName());
    }

    @Test
    public void outdatedVersionDownloadsTheUpdateAndRefusesAnUnsignedOne() throws Exception {
        File config = File.createTempFile("remote-config", ".properties");
        // A remote versionCode of 8 counts as newer than the installed build, which brings up the
        // outdated dialog.
        Files.write(config.toPath(), "versionCode=8\n".getBytes());
        System.setProperty("firebase.remoteConfig", config.getPath());
        freshSession(true);
        Login login = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Outdated version installed",
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

        // Accepting the update first asks for write storage. The test grants it and then reports
        // the grant through onRequestPermissionsResult, as the system would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(login).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The user grants it.
        shadowOf(login.getApplication()).grantPermissions(request.requestedPermissions);
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The download runs to the end and then fails verification. The progress text keeps its
        // last percentage but is hidden, no apk is left in the download directory, and Login stays
        // open.
        waitFor(() -> "The downloaded update could not be verified".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.progressText.getText().toString().matches("Downloading Update \\d+%"));
        assertEquals(View.GONE, login.progressText.getVisibility());
        assertFalse(new File(DownloadStorage.getDownloadDirectory(), "OttPlatinumUpdate.apk").exists());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aFailedCheckOrDownloadOffersToCheckAgain() throws Exception {
        // A config path that does not exist makes the check fail, which shows the retry view and
        // hides the loading view.
        System.setProperty("firebase.remoteConfig", "no-such.properties");
        freshSession(true);
        Login login = launch();
        waitFor(() -> login.tv_reTray.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.loginLoadingView.getVisibility());

        // checked again: outdated, and the update is missing from storage
        File config = File.createTempFile("remote-config", ".properties");
        Files.write(config.toPath(), "versionCode=8\n".getBytes());
        System.setProperty("firebase.remoteConfig", config.getPath());
        // The storage property points at an empty temporary folder, so the update file is not
        // found and the download fails.
        System.setProperty("firebase.storage", Files.createTempDirectory("storage").toString());
        // The permission is granted in advance so accepting the dialog goes straight to the
        // download.
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login.tv_reTray.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failed download brings the retry view back and leaves the progress text hidden.
        waitFor(() -> login.tv_reTray.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.progressText.getVisibility());
    }

    @Test
    public void withoutNetworkTheDialogOpensWirelessSettings() throws Exception {
        freshSession(true);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With a null active network, Login shows its no-network dialog and hides the loading
        // view; that dialog's settings button opens wireless settings.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Login login = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, login.loginLoadingView.getVisibility());

        ShadowDialog.getLatestDialog().findViewById(R.id.bnt_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());
    }
}
