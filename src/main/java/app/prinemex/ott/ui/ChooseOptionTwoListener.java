package app.prinemex.ott.ui;

import android.view.View;

import androidx.appcompat.app.c_2;

class ChooseOptionTwoListener implements View.OnClickListener {
    final Choose choose;
    final c_2 dialog;

    ChooseOptionTwoListener(Choose choose, c_2 dialog) {
        this.choose = choose;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        choose.settings.setPlayerType(2);
        dialog.dismiss();
    }
}
