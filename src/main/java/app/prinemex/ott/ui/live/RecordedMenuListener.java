/*
 * Click handler for a dialog entry that starts the VOD player in recorded mode, then closes the
 * dialog.
 */
package app.prinemex.ott.ui.live;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.prinemex.ott.ui.vod.VodZalPlayer;

class RecordedMenuListener implements View.OnClickListener {

    final LiveZalPlayer livePlayer;
    final AlertDialog dialog;


    RecordedMenuListener(final LiveZalPlayer livePlayer,final AlertDialog dialog) {
        this.livePlayer = livePlayer;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(livePlayer, VodZalPlayer.class);
        // The key and value are plain strings, so they must match exactly what the receiving
        // activity looks up.
        intent.putExtra("type", "recorded");
        livePlayer.startActivity(intent);
        dialog.dismiss();
    }

}
