/*
 * Click handler for a dialog entry that starts the movies screen from the live player, then closes
 * the dialog.
 */
package app.prinemex.ott.ui.live;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.prinemex.ott.ui.vod.movies.MoviesActivity;

class MoviesMenuListener implements View.OnClickListener {

    final LiveZalPlayer livePlayer;
    final AlertDialog dialog;


    MoviesMenuListener(final LiveZalPlayer livePlayer,final AlertDialog dialog) {
        this.livePlayer = livePlayer;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(livePlayer, MoviesActivity.class);
        // The live player is both the Intent's context and the starter, so it must be an
        // Activity-capable Context.
        livePlayer.startActivity(intent);
        dialog.dismiss();
    }

}
