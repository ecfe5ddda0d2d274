package app.prinemex.ott.ui.live;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Narrows the player's search list to the channels whose name holds the typed text.
 */
class SearchTextWatcher implements TextWatcher {

    /**
     * The watcher reads the player's searchAdapter each time, so it follows whichever adapter is
     * current.
     */
    final LiveZalPlayer livePlayer;

    SearchTextWatcher(final LiveZalPlayer livePlayer) {
        this.livePlayer = livePlayer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Until the player has a search adapter, typed text is not filtered.
        if (livePlayer.searchAdapter != null) {
            // This runs after every edit with the whole current text, not only the changed part.
            livePlayer.searchAdapter.filter(s.toString());
        }
    }

}
