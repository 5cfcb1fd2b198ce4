package app.text

import android.content.Context

/**
 * One row of the song details: the row's label, then its value, as "Album: Name". The details
 * dialog sets every row to a placeholder value first and overwrites it with what the file gives.
 */
fun labelOr(context: Context, labelRes: Int, value: String): String = context.getString(labelRes) + ": " + value
