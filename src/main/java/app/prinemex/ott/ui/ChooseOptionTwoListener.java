/*
 * Click handler that writes player type 2 into the settings held by its Choose object, then closes
 * the dialog it was built with.
 */
package app.prinemex.ott.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class ChooseOptionTwoListener implements View.OnClickListener {
    final Choose choose;
    final AlertDialog dialog;

    ChooseOptionTwoListener(Choose choose, AlertDialog dialog) {
        this.choose = choose;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        choose.settings.setPlayerType(2);
        dialog.dismiss();
    }
}
