/*
 * Looks up exo_player_view in the given root and stores it in the activity's playerView;
 * findRequiredViewAsType throws, naming the field, when the view is missing or has another type.
 */
package app.prinemex.ott.ui.exo;

import android.view.View;

import app.prinemex.ott.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Wires the player view into PlayerExo.
 */
public class PlayerExo_ViewBinding implements Unbinder {
  public PlayerExo_ViewBinding(PlayerExo target, View source) {
    target.playerView = Utils.findRequiredViewAsType(source, R.id.exo_player_view, "field 'playerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
  }
}
