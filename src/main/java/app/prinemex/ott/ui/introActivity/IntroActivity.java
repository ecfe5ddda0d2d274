package app.prinemex.ott.ui.introActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.prinemex.ott.R;
import app.prinemex.ott.ZalApp;
import app.prinemex.ott.prefs.Preferences;
import app.prinemex.ott.ui.login.Login;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Introduction, shown on first run and from the main menu. Its end marks the intro as seen, so
 * Login does not send the user here again; the first-run intro goes back to Login, the one opened
 * from the menu closes and the menu is back.
 */
public class IntroActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, IntroActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_intro_start)
    void finishIntro() {
        // This is read before the flag is written below. On the first run it is still unset, so
        // Login opens. From the menu it is already set, so finish alone returns there.
        if (!Preferences.isIntroOpened()) {
            Login.start(this);
        }
        // The flag is written on every finish, even when it is already set.
        ZalApp.getSessionStore().setIntroOpened(true);
        finish();
    }
}
