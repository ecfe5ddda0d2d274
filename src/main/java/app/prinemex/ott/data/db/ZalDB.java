/*
 * Abstract Room database exposing its single content data-access object.
 */
package app.prinemex.ott.data.db;

import androidx.room.RoomDatabase;

public abstract class ZalDB extends RoomDatabase {
    public abstract ContentDao getZalDao();
}
