/*
 * Creates one ExoPlayer in onCreate, attaches it to the layout's player view and starts the
 * intent's address straight away. onPause and onResume only switch play-when-ready off and on, so
 * the loaded media and position are kept, and onDestroy releases the player.
 */
package app.prinemex.ott.ui.exo;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.prinemex.ott.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Full-screen ExoPlayer for one address, the "url" extra (a series episode).
 */
public class PlayerExo extends AppCompatActivity {
    @BindView(R.id.exo_player_view)
    PlayerView playerView;
    private SimpleExoPlayer exoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_exo);
        ButterKnife.bind(this);
        exoPlayer = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(exoPlayer);
        // The media item is set before prepare, which starts loading; setPlayWhenReady(true) then
        // starts playback as soon as enough is buffered.
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(getIntent().getStringExtra("url"))));
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    protected void onDestroy() {
        // Release frees the player's resources, so exoPlayer must not be used after this line.
        exoPlayer.release();
        super.onDestroy();
    }
}
