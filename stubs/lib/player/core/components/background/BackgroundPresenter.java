package lib.player.core.components.background;

/**
 * Stand-in for the player-core library's background presenter, which no registry serves: it draws
 * nothing.
 */
public class BackgroundPresenter {
}
