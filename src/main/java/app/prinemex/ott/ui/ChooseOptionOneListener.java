/*
 * Click handler that writes player type 1 into the settings held by its Choose object, then closes
 * the dialog it was built with.
 */
package app.prinemex.ott.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class ChooseOptionOneListener implements View.OnClickListener {
    final Choose choose;
    final AlertDialog dialog;

    ChooseOptionOneListener(Choose choose, AlertDialog dialog) {
        this.choose = choose;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        choose.settings.setPlayerType(1);
        dialog.dismiss();
    }
}
