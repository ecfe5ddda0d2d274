package lib.player.core.components.left;

/**
 * Stand-in for the player-core library's left presenter, which no registry serves: it draws
 * nothing.
 */
public class LeftPresenter {
}
