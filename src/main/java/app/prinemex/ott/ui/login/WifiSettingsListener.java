/*
 * Opens the system wireless settings from the Login activity it holds; Login attaches it to the
 * settings button of its no-network dialog.
 */
package app.prinemex.ott.ui.login;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WifiSettingsListener implements View.OnClickListener {
    final Login activity;
    WifiSettingsListener(Login login){
        this.activity=login;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        activity.startActivity(intent);
    }
}
