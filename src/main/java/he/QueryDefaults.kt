/*
 * Forwards a query to an IDatabase, using a bit mask to drop optional arguments to null, in the
 * shape Kotlin uses for default-argument bridges.
 */
package he

import com.onesignal.core.internal.database.ICursor
import com.onesignal.core.internal.database.IDatabase as QueryRunner

abstract class QueryDefaults {

    companion object {
        // Replaces every optional argument whose bit is set in the mask with null before calling query.
        @JvmStatic
        fun `query$default`(
            runner: QueryRunner,
            table: String,
            columns: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            groupBy: String?,
            having: String?,
            orderBy: String?,
            limit: String?,
            callback: (ICursor) -> Unit,
            mask: Int,
            marker: Any?
        ) {
            // A non-null marker means a super call with defaults, which this bridge refuses.
            if (marker != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: query")
            }
            // Bit 0x1 is never checked, so table and callback are always passed as given. Mask
            // 0x6, for example, nulls columns and selection and keeps the rest.
            runner.query(
                table,
                if ((mask and 2) != 0) null else columns,
                if ((mask and 4) != 0) null else selection,
                if ((mask and 8) != 0) null else selectionArgs,
                if ((mask and 0x10) != 0) null else groupBy,
                if ((mask and 0x20) != 0) null else having,
                if ((mask and 0x40) != 0) null else orderBy,
                if ((mask and 0x80) != 0) null else limit,
                callback
            )
        }
    }
}
