package lib.player.core.components.right;

/**
 * Stand-in for the player-core library's right presenter, which no registry serves: it draws
 * nothing.
 */
public class RightPresenter {
}
