/*
 * Holds the context, optional database name, open callback and two flags used to open a database.
 */
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as DatabaseCallback

class DatabaseConfig(
    val context: Context,
    val name: String?,
    val callback: DatabaseCallback,
    val useNoBackupDirectory: Boolean,
    val allowDataLossOnRecovery: Boolean,
)
