package app.prinemex.ott.ui;

import android.view.View;

import androidx.appcompat.app.c_2;

class ChooseOptionOneListener implements View.OnClickListener {
    final Choose choose;
    final c_2 dialog;

    ChooseOptionOneListener(Choose choose, c_2 dialog) {
        this.choose = choose;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        choose.settings.setPlayerType(1);
        dialog.dismiss();
    }
}
