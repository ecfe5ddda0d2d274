/*
 * Click handler for a dialog entry that starts the series screen from the live player, then closes
 * the dialog.
 */
package app.prinemex.ott.ui.live;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.prinemex.ott.ui.vod.series.SeriesActivity;

class SeriesMenuListener implements View.OnClickListener {

    final LiveZalPlayer livePlayer;
    final AlertDialog dialog;


    SeriesMenuListener(final LiveZalPlayer livePlayer,final AlertDialog dialog) {
        this.livePlayer = livePlayer;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(livePlayer, SeriesActivity.class);
        livePlayer.startActivity(intent);
        // Dismissal comes after the launch, so the dialog still closes if the new screen opens
        // over it.
        dialog.dismiss();
    }

}
