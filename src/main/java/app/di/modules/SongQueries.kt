/*
 * Runs one SQLite statement on a given connection, chosen by selector, with key as its only bound
 * parameter. Selectors 0 and 2 delete song rows, 1 checks whether a playlist row exists, 3 reads
 * the songs of one playlist creator, and any other value reads work rows enqueued at or after key.
 * Every branch prepares its statement, binds key to the first placeholder, steps through the
 * results and closes the statement in a finally block, so a failing bind or read still releases
 * it. Results are Unit for deletes, a nullable Boolean, or a list of mapped rows.
 */
package app.di.modules

import androidx.sqlite.SQLiteConnection
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity

/**
 * Database queries chosen by [selector], each bound to [key].
 */
class SongQueries(
  val key: Long,
  val selector: Int
) : (SQLiteConnection) -> Any? {

  /**
   * The caller supplies the connection; this method starts and commits no transaction itself.
   */
  override fun invoke(p1: SQLiteConnection): Any? {
    when (selector) {
      0 -> { val connection = p1
        val _stmt = connection.prepare("DELETE FROM SongEntity WHERE id = ?")
        try {
          // SQLite placeholders are numbered from 1, so the single ? is index 1.
          _stmt.bindLong(1, key)
          // A single step runs the delete; a DELETE yields no rows, so the return value of step is
          // not needed.
          _stmt.step()
        } finally {
          _stmt.close()
        }
        // Unit is returned so that every branch fits the Any? result type.
        return Unit }
      // key is copied to a local before binding; here it is the playlist id to test.
      1 -> { val key_alias = this.key; val _connection = p1
        val _stmt = _connection.prepare("SELECT EXISTS(SELECT * FROM PlaylistEntity WHERE playlist_id = ?)")
        try {
          _stmt.bindLong(1, key_alias)
          val _result: Boolean?
          if (_stmt.step()) {
            val _tmp: Int?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(0).toInt()
            }
            // Any non-zero integer maps to true and zero to false, while a SQL NULL stays null.
            _result = _tmp?.let { it != 0 }
          } else {
            _result = null
          }
          // The value is returned inside try, and the finally block still closes the statement
          // before the caller receives it.
          return _result
        } finally {
          _stmt.close()
        }
      }
      2 -> { val key_alias = this.key; val _connection = p1
        // Removes every song tied to the given creator id; zero matching rows is not an error.
        val _stmt = _connection.prepare("DELETE FROM SongEntity WHERE playlist_creator_id = ?")
        try {
          _stmt.bindLong(1, key_alias)
          _stmt.step()
        } finally {
          _stmt.close()
        }
        return Unit }
      3 -> { val creatorId = this.key; val _connection = p1
        // Rows come back sorted by song_key ascending, so the list order follows that column.
        val _stmt = _connection.prepare("SELECT * FROM SongEntity WHERE playlist_creator_id = ? ORDER BY song_key asc")
        try {
          _stmt.bindLong(1, creatorId)
          // These values are computed once before the loop and reused as the column positions for
          // every row read below; renaming a column means changing its name here too.
          val _columnIndexOfSongKey = com.bumptech.glide.e_2.p(_stmt, "song_key")
          val _columnIndexOfPlaylistCreatorId = com.bumptech.glide.e_2.p(_stmt, "playlist_creator_id")
          val _columnIndexOfId = com.bumptech.glide.e_2.p(_stmt, "id")
          val _columnIndexOfTitle = com.bumptech.glide.e_2.p(_stmt, "title")
          val _columnIndexOfTrackNumber = com.bumptech.glide.e_2.p(_stmt, "track_number")
          val _columnIndexOfYear = com.bumptech.glide.e_2.p(_stmt, "year")
          val _columnIndexOfDuration = com.bumptech.glide.e_2.p(_stmt, "duration")
          val _columnIndexOfData = com.bumptech.glide.e_2.p(_stmt, "data")
          val _columnIndexOfDateModified = com.bumptech.glide.e_2.p(_stmt, "date_modified")
          val _columnIndexOfAlbumId = com.bumptech.glide.e_2.p(_stmt, "album_id")
          val _columnIndexOfAlbumName = com.bumptech.glide.e_2.p(_stmt, "album_name")
          val _columnIndexOfArtistId = com.bumptech.glide.e_2.p(_stmt, "artist_id")
          val _columnIndexOfArtistName = com.bumptech.glide.e_2.p(_stmt, "artist_name")
          val _columnIndexOfComposer = com.bumptech.glide.e_2.p(_stmt, "composer")
          val _columnIndexOfAlbumArtist = com.bumptech.glide.e_2.p(_stmt, "album_artist")
          // With no matching rows the result is an empty list, never null.
          val _result = mutableListOf<SongEntity>()
          // Each step advances one row, and the loop ends when step reports no more rows.
          while (_stmt.step()) {
            val _item: SongEntity
            val _tmpSongKey: Long
            _tmpSongKey = _stmt.getLong(_columnIndexOfSongKey)
            val _tmpPlaylistCreatorId: Long
            _tmpPlaylistCreatorId = _stmt.getLong(_columnIndexOfPlaylistCreatorId)
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            // Text columns are checked with isNull first and kept as null. Numeric columns are
            // read without that check.
            val _tmpTitle: String?
            if (_stmt.isNull(_columnIndexOfTitle)) {
              _tmpTitle = null
            } else {
              _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            }
            val _tmpTrackNumber: Int
            // Stored as 64-bit integers and narrowed with toInt, which keeps only the low 32 bits
            // for values outside the Int range.
            _tmpTrackNumber = _stmt.getLong(_columnIndexOfTrackNumber).toInt()
            val _tmpYear: Int
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
            val _tmpDuration: Long
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
            val _tmpData: String?
            if (_stmt.isNull(_columnIndexOfData)) {
              _tmpData = null
            } else {
              _tmpData = _stmt.getText(_columnIndexOfData)
            }
            val _tmpDateModified: Long
            _tmpDateModified = _stmt.getLong(_columnIndexOfDateModified)
            val _tmpAlbumId: Long
            _tmpAlbumId = _stmt.getLong(_columnIndexOfAlbumId)
            val _tmpAlbumName: String?
            if (_stmt.isNull(_columnIndexOfAlbumName)) {
              _tmpAlbumName = null
            } else {
              _tmpAlbumName = _stmt.getText(_columnIndexOfAlbumName)
            }
            val _tmpArtistId: Long
            _tmpArtistId = _stmt.getLong(_columnIndexOfArtistId)
            val _tmpArtistName: String?
            if (_stmt.isNull(_columnIndexOfArtistName)) {
              _tmpArtistName = null
            } else {
              _tmpArtistName = _stmt.getText(_columnIndexOfArtistName)
            }
            val _tmpComposer: String?
            if (_stmt.isNull(_columnIndexOfComposer)) {
              _tmpComposer = null
            } else {
              _tmpComposer = _stmt.getText(_columnIndexOfComposer)
            }
            val _tmpAlbumArtist: String?
            if (_stmt.isNull(_columnIndexOfAlbumArtist)) {
              _tmpAlbumArtist = null
            } else {
              _tmpAlbumArtist = _stmt.getText(_columnIndexOfAlbumArtist)
            }
            // The constructor takes values in a different order from the reads above: title is
            // second and playlist creator id fifth. Any change to SongEntity must keep this
            // argument list aligned by position.
            _item = SongEntity(_tmpSongKey,_tmpTitle,_tmpTrackNumber,_tmpYear,_tmpPlaylistCreatorId,_tmpData,_tmpId,_tmpDuration,_tmpAlbumName,_tmpDateModified,_tmpArtistName,_tmpAlbumId,_tmpArtistId,_tmpComposer,_tmpAlbumArtist)
            _result.add(_item)
          }
          return _result
        } finally {
          // Runs on every exit, including an exception thrown while mapping a row partway through
          // the loop.
          _stmt.close()
        }
      }
      else -> { val connection = p1
        // The bound key is an inclusive lower limit on last_enqueue_time. Only rows whose state is
        // one of the three listed values are returned, newest enqueue first.
        val _stmt = connection.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
        try {
          _stmt.bindLong(1, key)
          val _columnIndexOfId = com.bumptech.glide.e_2.p(_stmt, "id")
          val _columnIndexOfState = com.bumptech.glide.e_2.p(_stmt, "state")
          val _columnIndexOfWorkerClassName = com.bumptech.glide.e_2.p(_stmt, "worker_class_name")
          val _columnIndexOfInputMergerClassName = com.bumptech.glide.e_2.p(_stmt, "input_merger_class_name")
          val _columnIndexOfInput = com.bumptech.glide.e_2.p(_stmt, "input")
          val _columnIndexOfOutput = com.bumptech.glide.e_2.p(_stmt, "output")
          val _columnIndexOfInitialDelay = com.bumptech.glide.e_2.p(_stmt, "initial_delay")
          val _columnIndexOfIntervalDuration = com.bumptech.glide.e_2.p(_stmt, "interval_duration")
          val _columnIndexOfFlexDuration = com.bumptech.glide.e_2.p(_stmt, "flex_duration")
          val _columnIndexOfRunAttemptCount = com.bumptech.glide.e_2.p(_stmt, "run_attempt_count")
          val _columnIndexOfBackoffPolicy = com.bumptech.glide.e_2.p(_stmt, "backoff_policy")
          val _columnIndexOfBackoffDelayDuration = com.bumptech.glide.e_2.p(_stmt, "backoff_delay_duration")
          val _columnIndexOfLastEnqueueTime = com.bumptech.glide.e_2.p(_stmt, "last_enqueue_time")
          val _columnIndexOfMinimumRetentionDuration = com.bumptech.glide.e_2.p(_stmt, "minimum_retention_duration")
          val _columnIndexOfScheduleRequestedAt = com.bumptech.glide.e_2.p(_stmt, "schedule_requested_at")
          val _columnIndexOfRunInForeground = com.bumptech.glide.e_2.p(_stmt, "run_in_foreground")
          val _columnIndexOfOutOfQuotaPolicy = com.bumptech.glide.e_2.p(_stmt, "out_of_quota_policy")
          val _columnIndexOfPeriodCount = com.bumptech.glide.e_2.p(_stmt, "period_count")
          val _columnIndexOfGeneration = com.bumptech.glide.e_2.p(_stmt, "generation")
          val _columnIndexOfNextScheduleTimeOverride = com.bumptech.glide.e_2.p(_stmt, "next_schedule_time_override")
          val _columnIndexOfNextScheduleTimeOverrideGeneration = com.bumptech.glide.e_2.p(_stmt, "next_schedule_time_override_generation")
          val _columnIndexOfStopReason = com.bumptech.glide.e_2.p(_stmt, "stop_reason")
          val _columnIndexOfTraceTag = com.bumptech.glide.e_2.p(_stmt, "trace_tag")
          val _columnIndexOfBackoffOnSystemInterruptions = com.bumptech.glide.e_2.p(_stmt, "backoff_on_system_interruptions")
          val _columnIndexOfRequiredNetworkType = com.bumptech.glide.e_2.p(_stmt, "required_network_type")
          val _columnIndexOfRequiredNetworkRequest = com.bumptech.glide.e_2.p(_stmt, "required_network_request")
          val _columnIndexOfRequiresCharging = com.bumptech.glide.e_2.p(_stmt, "requires_charging")
          val _columnIndexOfRequiresDeviceIdle = com.bumptech.glide.e_2.p(_stmt, "requires_device_idle")
          val _columnIndexOfRequiresBatteryNotLow = com.bumptech.glide.e_2.p(_stmt, "requires_battery_not_low")
          val _columnIndexOfRequiresStorageNotLow = com.bumptech.glide.e_2.p(_stmt, "requires_storage_not_low")
          val _columnIndexOfTriggerContentUpdateDelay = com.bumptech.glide.e_2.p(_stmt, "trigger_content_update_delay")
          val _columnIndexOfTriggerMaxContentDelay = com.bumptech.glide.e_2.p(_stmt, "trigger_max_content_delay")
          val _columnIndexOfContentUriTriggers = com.bumptech.glide.e_2.p(_stmt, "content_uri_triggers")
          // Each row becomes one item, with its enum, blob and flag columns converted before
          // construction.
          val _result = mutableListOf<t5.p_2>()
          while (_stmt.step()) {
            val _item: t5.p_2
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpState: WorkInfo.State
            // The stored integer is narrowed to Int before conversion; the declared type fixes the
            // result as WorkInfo.State.
            _tmpState = l4.p_2.T(_stmt.getLong(_columnIndexOfState).toInt())
            val _tmpWorkerClassName: String
            _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
            val _tmpInputMergerClassName: String
            _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
            val _tmpInput: l5.f_2
            val _tmp: ByteArray
            // Input and output are read as raw byte arrays and converted separately; neither
            // column is checked for NULL.
            _tmp = _stmt.getBlob(_columnIndexOfInput)
            _tmpInput = y8.o_2.s(_tmp)
            val _tmpOutput: l5.f_2
            val _tmp_1: ByteArray
            _tmp_1 = _stmt.getBlob(_columnIndexOfOutput)
            _tmpOutput = y8.o_2.s(_tmp_1)
            val _tmpInitialDelay: Long
            _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
            val _tmpIntervalDuration: Long
            _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
            val _tmpFlexDuration: Long
            _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
            val _tmpRunAttemptCount: Int
            _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
            val _tmpBackoffPolicy: BackoffPolicy
            // Backoff policy, out-of-quota policy and network type are each stored as integers and
            // narrowed to Int before conversion to their enum types.
            _tmpBackoffPolicy = l4.p_2.Q(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
            val _tmpBackoffDelayDuration: Long
            _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
            val _tmpLastEnqueueTime: Long
            _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
            val _tmpMinimumRetentionDuration: Long
            _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
            val _tmpScheduleRequestedAt: Long
            _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
            val _tmpRunInForeground: Boolean
            // Flags stored as integers become true for any non-zero value and false only for 0.
            _tmpRunInForeground = _stmt.getLong(_columnIndexOfRunInForeground).toInt() != 0
            val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
            _tmpOutOfQuotaPolicy = l4.p_2.S(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
            val _tmpPeriodCount: Int
            _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
            val _tmpGeneration: Int
            _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
            val _tmpNextScheduleTimeOverride: Long
            _tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
            val _tmpNextScheduleTimeOverrideGeneration: Int
            _tmpNextScheduleTimeOverrideGeneration = _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
            val _tmpStopReason: Int
            _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
            // trace_tag is the only text column in this query that is checked for NULL; id and
            // both class names are read directly.
            val _tmpTraceTag: String?
            if (_stmt.isNull(_columnIndexOfTraceTag)) {
              _tmpTraceTag = null
            } else {
              _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
            }
            // Unlike the other flags, this one keeps a third state: a NULL stays null instead of
            // becoming false.
            val _tmpBackoffOnSystemInterruptions: Boolean?
            val _tmp_2: Int?
            if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
            }
            _tmpBackoffOnSystemInterruptions = _tmp_2?.let { it != 0 }
            val _tmpRequiredNetworkType: NetworkType
            _tmpRequiredNetworkType = l4.p_2.R(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
            val _tmpRequiredNetworkRequest: u5.f_2
            val _tmp_3: ByteArray
            _tmp_3 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
            // The network request is decoded from a blob, read without a NULL check like the other
            // blobs.
            _tmpRequiredNetworkRequest = l4.p_2.e0(_tmp_3)
            val _tmpRequiresCharging: Boolean
            _tmpRequiresCharging = _stmt.getLong(_columnIndexOfRequiresCharging).toInt() != 0
            val _tmpRequiresDeviceIdle: Boolean
            _tmpRequiresDeviceIdle = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt() != 0
            val _tmpRequiresBatteryNotLow: Boolean
            _tmpRequiresBatteryNotLow = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt() != 0
            val _tmpRequiresStorageNotLow: Boolean
            _tmpRequiresStorageNotLow = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt() != 0
            val _tmpTriggerContentUpdateDelay: Long
            _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
            val _tmpTriggerMaxContentDelay: Long
            _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
            val _tmp_4: ByteArray
            _tmp_4 = _stmt.getBlob(_columnIndexOfContentUriTriggers)
            val _tmpContentUriTriggers = l4.p_2.G(_tmp_4)
            // The nine constraint values read above are combined into one constructed value, which
            // the item then takes as its tenth argument instead of taking them separately.
            val _tmpConstraints = l5.d_2(_tmpRequiredNetworkRequest,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers)
            // Arguments are positional, and the constraints sit between flex duration and run
            // attempt count rather than in read order, so a schema change must keep this order.
            _item = t5.p_2(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
            _result.add(_item)
          }
          // Rows older than key or outside the state filter never reach this list; with no matches
          // it is empty.
          return _result
        } finally {
          _stmt.close()
        }
      }
    }
  }
}
