package extensions

import android.database.Cursor

// MediaStore rows are read by column name, so a projection may list its columns in any order.
// A missing column throws IllegalArgumentException (getColumnIndexOrThrow).

fun Cursor.getInt(columnName: String): Int = getInt(getColumnIndexOrThrow(columnName))

fun Cursor.getLong(columnName: String): Long = getLong(getColumnIndexOrThrow(columnName))

/** A NULL text cell reads as "" here; use [getStringOrNull] where null matters. */
fun Cursor.getString(columnName: String): String = getString(getColumnIndexOrThrow(columnName)) ?: ""

fun Cursor.getStringOrNull(columnName: String): String? {
    val index = getColumnIndexOrThrow(columnName)
    return if (isNull(index)) null else getString(index)
}
