package app.prinemex.ott.ui;

import android.view.View;

import androidx.appcompat.app.c_2;

class ChooseOptionThreeListener implements View.OnClickListener {
    final Choose choose;
    final c_2 dialog;

    ChooseOptionThreeListener(Choose choose, c_2 dialog) {
        this.choose = choose;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        choose.settings.setPlayerType(3);
        dialog.dismiss();
    }
}
