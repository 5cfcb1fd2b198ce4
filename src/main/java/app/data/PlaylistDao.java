/*
 * Keeps the Room database together with an EntityAdapter built with argument 6; no queries are
 * defined here.
 */
package app.data;

import androidx.room.RoomDatabase;

import app.di.modules.EntityAdapter;

public final class PlaylistDao {
    public final RoomDatabase database;
    public final EntityAdapter helper;

    public PlaylistDao(RoomDatabase database) {
        this.database = database;
        this.helper = new EntityAdapter(6);
    }
}
