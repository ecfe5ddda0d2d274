package lib.player.core;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import lib.player.core.components.PlayerComponent;

/**
 * Stand-in for the player-core library's base activity, which no registry serves: a full-screen
 * PlayerView whose play(url) hands the address on to ExoPlayer. The subclass's components are
 * taken and kept; they draw nothing here.
 */
public abstract class BasePlayerActivity extends AppCompatActivity {
    private PlayerView playerView;
    private SimpleExoPlayer player;
    private List<PlayerComponent> components;

    public abstract List<PlayerComponent> getComponents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerView = new PlayerView(this);
        setContentView(playerView);
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        components = getComponents();
    }

    protected void setSurfaceMode(SurfaceMode mode) {
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
    }

    protected void play(String url) {
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
