/*
 * Player screen built on the base player activity: it supplies left, right and background
 * presenter components, then reads the stream URL from the launching intent and plays it with the
 * surface filling the view.
 */
package app.prinemex.ott.ui.vod;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import lib.player.core.BasePlayerActivity;
import lib.player.core.SurfaceMode;
import lib.player.core.components.PlayerComponent;
import lib.player.core.components.background.BackgroundPresenter;
import lib.player.core.components.background.BackgroundViewModel;
import lib.player.core.components.left.LeftPresenter;
import lib.player.core.components.left.LeftViewModel;
import lib.player.core.components.right.RightPresenter;
import lib.player.core.components.right.RightViewModel;

import java.util.ArrayList;
import java.util.List;

public class PlayerActivity extends BasePlayerActivity {
    private String videoUrl;

    /**
     * Each presenter is paired with this activity's view model of the matching class, so repeated
     * calls get the same view model instances back; the list order is left, right, background.
     */
    @Override
    public List<PlayerComponent> getComponents() {

        List<PlayerComponent> presenters = new ArrayList<>();

        PlayerComponent leftPresenterSelector = new PlayerComponent<>(new LeftPresenter(),
                ViewModelProviders.of(this).get(LeftViewModel.class));

        PlayerComponent rightPresenterSelector = new PlayerComponent<>(new RightPresenter(),
                ViewModelProviders.of(this).get(RightViewModel.class));

        PlayerComponent backgroundPresenterSelector = new PlayerComponent<>(new BackgroundPresenter(),
                ViewModelProviders.of(this).get(BackgroundViewModel.class));

        presenters.add(leftPresenterSelector);
        presenters.add(rightPresenterSelector);
        presenters.add(backgroundPresenterSelector);

        return presenters;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent leaves videoUrl at its field default, null, on first creation.
        if (getIntent() != null) {
            String type = getIntent().getStringExtra("type");
            int movieId = getIntent().getIntExtra("movieId", -1);
            videoUrl = getIntent().getStringExtra("url");
        }
        // The surface mode is set before play so playback starts in fill mode.
        setSurfaceMode(SurfaceMode.SURFACE_FILL);
        play(videoUrl);
    }
}
