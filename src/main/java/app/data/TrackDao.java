/*
 * Keeps the Room database together with an EntityAdapter built with argument 8; no queries are
 * defined here.
 */
package app.data;

import androidx.room.RoomDatabase;

import app.di.modules.EntityAdapter;

public final class TrackDao {
    public final RoomDatabase database;
    public final EntityAdapter helper;

    public TrackDao(RoomDatabase database) {
        this.database = database;
        this.helper = new EntityAdapter(8);
    }
}
