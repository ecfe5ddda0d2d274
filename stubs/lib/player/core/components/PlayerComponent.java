package lib.player.core.components;

import androidx.lifecycle.ViewModel;

/**
 * Stand-in for the player-core library's component, which no registry serves: a presenter and
 * the view model it draws from, kept together.
 */
public class PlayerComponent<P, VM extends ViewModel> {
    private final P presenter;
    private final VM viewModel;

    public PlayerComponent(P presenter, VM viewModel) {
        this.presenter = presenter;
        this.viewModel = viewModel;
    }
}
