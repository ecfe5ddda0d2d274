package lib.player.core.components.left;

import androidx.lifecycle.ViewModel;

/**
 * Stand-in for the player-core library's left view model, which no registry serves: it holds
 * nothing.
 */
public class LeftViewModel extends ViewModel {
}
