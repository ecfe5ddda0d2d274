package app.prinemex.ott;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import portal.PortalServer;

/**
 * The app's start as a device would do it, with Robolectric as the device: the stand-in portal up,
 * the storage permissions a user grants, the manifest's launcher activity launched and each
 * activity the app starts launched in turn; the screen reached is printed (its activity and visible
 * texts) and saved as target/start-screen.png. The README's start command runs it; the test run
 * leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the launch so the portal is already up when the first activity runs.
        PortalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the launch so the app's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The launch intent names the manifest's launcher activity. settle then follows every
        // activity that one starts.
        Activity activity = settle(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
        // -Dtap=Text[,Text...]: what a user taps, in turn, once the screen has settled
        for (String text : System.getProperty("tap", "").split(",")) {
            // Splitting "" gives one empty entry, and "A,,B" gives an empty middle one. Both are
            // skipped.
            if (!text.isEmpty()) {
                // Looks in the showing dialog if there is one, else the activity. The match is
                // exact after trimming.
                View target = find(screen(activity), text.trim());
                System.out.println("Tap \"" + text.trim() + "\"" + (target == null ? ": not on screen" : ""));
                if (target != null) {
                    target.performClick();
                    // If the tap starts nothing, settle returns the activity passed in, so the
                    // same screen stays current.
                    activity = settle(app, shadowOf(app).getNextStartedActivity(), activity);
                }
            }
        }
        View screen = screen(activity);
        System.out.println("Screen reached: " + activity.getClass().getName()
                + (screen == activity.getWindow().getDecorView() ? "" : " (with a dialog)"));
        printTexts(screen);
        // createBitmap throws when the width or height is 0, so the screen must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory. The target directory must exist, or FileOutputStream
        // throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** Launches each activity the app starts, as the system would, until none is started for 3 s. */
    private static Activity settle(Application app, Intent intent, Activity activity) throws Exception {
        long quietSince = System.currentTimeMillis();
        // The quiet window restarts at each launch. For example, a launch at 1.2 s ends settling
        // no sooner than about 4.2 s.
        while (System.currentTimeMillis() - quietSince < 3000) {
            if (intent != null) {
                // Only intents that name a component can be followed. setup() drives the activity
                // through create, start and resume.
                activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                quietSince = System.currentTimeMillis();
            }
            // Runs posted main-thread work, such as runOnUiThread blocks. The sleep gives
            // background threads time to post theirs.
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return activity;
    }

    /** The showing dialog's window, or else the activity's. */
    private static View screen(Activity activity) {
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
    }

    private static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree, so hidden texts are neither tapped
        // nor printed.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth first in child order. The first matching view wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so only visible wording is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
