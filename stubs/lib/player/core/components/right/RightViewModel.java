package lib.player.core.components.right;

import androidx.lifecycle.ViewModel;

/**
 * Stand-in for the player-core library's right view model, which no registry serves: it holds
 * nothing.
 */
public class RightViewModel extends ViewModel {
}
