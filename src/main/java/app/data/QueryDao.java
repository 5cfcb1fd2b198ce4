/*
 * Runs key lookups and entity saves on the Room database through blocking DBUtil calls, each
 * wrapping its work in a helper object.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.di.modules.ActionDispatcher;
import app.di.modules.EntityAdapter;
import app.di.modules.KeyQuery;

public final class QueryDao {
    public final RoomDatabase database;
    public final EntityAdapter helper;

    public QueryDao(RoomDatabase database) {
        this.database = database;
        this.helper = new EntityAdapter(3);
    }

    public final Long queryLongByKey(final String key) {
        final KeyQuery helper = new KeyQuery(key, 5);
        // Blocks the calling thread; the flags ask for a read-only connection outside a
        // transaction, and the result is cast to Long.
        return (Long) DBUtil.performBlocking(database, true, false, helper);
    }

    public final void save(final KeyValueEntity entity) {
        final ActionDispatcher helper = new ActionDispatcher(8, this, entity);
        // Uses a writable connection inside a transaction, and the helper receives both this DAO
        // and the entity.
        DBUtil.performBlocking(database, false, true, helper);
    }
}
