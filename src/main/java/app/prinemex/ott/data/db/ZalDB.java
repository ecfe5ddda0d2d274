package app.prinemex.ott.data.db;

import androidx.room.j_2;

/**
 * Subclasses supply the single DAO through which all stored content is reached.
 */
public abstract class ZalDB extends j_2 {
    public abstract ContentDao getZalDao();
}
