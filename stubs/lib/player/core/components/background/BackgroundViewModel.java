package lib.player.core.components.background;

import androidx.lifecycle.ViewModel;

/**
 * Stand-in for the player-core library's background view model, which no registry serves: it holds
 * nothing.
 */
public class BackgroundViewModel extends ViewModel {
}
