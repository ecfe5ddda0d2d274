/*
 * Persists login details, the expiry date, display and player settings, a lock code and related
 * flags in one private SharedPreferences file. Each setter writes through apply, which saves in
 * the background, and each getter returns a fixed default when the key is absent.
 */
package app.prinemex.ott.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    /**
     * The field is static, so every instance shares it and each construction reassigns it to the
     * same file.
     */
    private static SharedPreferences sharedPreferences;

    public Preferences(Context context) {
        // A Preferences instance must be constructed before the static getters run, otherwise they
        // use a null field.
        sharedPreferences = context.getSharedPreferences("zal_file", Context.MODE_PRIVATE);
    }

    public void setUrl(String url) {
        sharedPreferences.edit().putString("URL", url).apply();
    }

    public void setPassword(String password) {
        sharedPreferences.edit().putString("password", password).apply();
    }

    public void setUserName(String userName) {
        sharedPreferences.edit().putString("userName", userName).apply();
    }

    public String getPassword() {
        return sharedPreferences.getString("password", null);
    }

    public String getUserName() {
        return sharedPreferences.getString("userName", null);
    }

    public String getUrl() {
        return sharedPreferences.getString("URL", null);
    }

    public void setExpirationDate(String date) {
        sharedPreferences.edit().putString("expiration_date", date).apply();
    }

    public String getExpirationDate() {
        return sharedPreferences.getString("expiration_date", null);
    }

    public void setViewMode(String viewMode) {
        sharedPreferences.edit().putString("view_mode", viewMode).apply();
    }

    public String getViewMode() {
        // When no mode has been stored, list is returned.
        return sharedPreferences.getString("view_mode", "list");
    }

    public void setPassLock(String pass) {
        sharedPreferences.edit().putString("pass_lock", pass).apply();
    }

    public String getPassLock() {
        return sharedPreferences.getString("pass_lock", null);
    }

    public void setReboot(int boot) {
        sharedPreferences.edit().putInt("reboot", boot).apply();
    }

    public int getReboot() {
        // Returns 0 until a value has been stored.
        return sharedPreferences.getInt("reboot", 0);
    }

    /**
     * This static method depends on the constructor having run first. The key isIntroOpnend2 must
     * stay spelled as it is, because a different key reads false and ignores the stored value.
     */
    public static Boolean isIntroOpened() {
        return sharedPreferences.getBoolean("isIntroOpnend2", false);
    }

    public void setIntroOpened(Boolean opned) {
        sharedPreferences.edit().putBoolean("isIntroOpnend2", opned).apply();

    }

    public static int getPlayerType() {
        // The key palyerType is used as it stands by both the getter and setter, and 1 is returned
        // until a player type has been set.
        return sharedPreferences.getInt("palyerType", 1);
    }

    public void setPlayerType(int player) {
        sharedPreferences.edit().putInt("palyerType", player).apply();
    }

    public void setTimeDifference(int diff) {
        // The key contains a space and must match the one in getTimeDifference exactly.
        sharedPreferences.edit().putInt("Time difference", diff).apply();
    }

    public int getTimeDifference() {
        return sharedPreferences.getInt("Time difference", 0);
    }

    public void setScaleMode(String mode) {
        sharedPreferences.edit().putString("scale_mode", mode).apply();
    }

    public String getScaleMode() {
        // original is the default scale mode.
        return sharedPreferences.getString("scale_mode","original");
    }

    public void setChannelId(int channelId){
        sharedPreferences.edit().putInt("channelId",channelId).apply();
    }
    public int getChannelId(){
        // -1 is returned when no channel id has been stored.
        return sharedPreferences.getInt("channelId",-1);
    }

    public void clearSession(){
        // Every key in the file is removed, so afterwards all getters return their defaults again,
        // for example list for the view mode and 1 for the player type.
        sharedPreferences.edit().clear().apply();
    }

}
