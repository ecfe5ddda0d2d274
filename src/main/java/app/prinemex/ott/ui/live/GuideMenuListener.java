/*
 * Click handler for a dialog entry that opens the guide screen for the live player's current
 * channel and category, then closes the dialog.
 */
package app.prinemex.ott.ui.live;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.prinemex.ott.ui.guide.GuideActivity;

class GuideMenuListener implements View.OnClickListener {

    final LiveZalPlayer livePlayer;
    final AlertDialog dialog;


    GuideMenuListener(final LiveZalPlayer livePlayer,final AlertDialog dialog) {
        this.livePlayer = livePlayer;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        // Only the channel is null-checked, so currentCategory must also be set whenever
        // currentChannel is, or getCategoryId throws.
        if (livePlayer.currentChannel != null)
            GuideActivity.start(livePlayer, livePlayer.currentCategory.getCategoryId(),  livePlayer.currentChannel.getStreamId());
        // Runs even with no channel, so the dialog still closes without any navigation.
        dialog.dismiss();
    }

}
