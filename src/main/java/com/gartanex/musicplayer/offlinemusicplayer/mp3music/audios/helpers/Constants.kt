package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers

object Constants {
    /**
     * The selection screen's sort orders. Its list is already loaded, so it sorts in memory: by
     * title either way, oldest first ([DEFAULT]) or, for any other stored order, newest first.
     */
    enum class SortingType {
        DEFAULT, TITLE_ASCENDING, TITLE_DESCENDING, LATEST;

        companion object {
            /** The type for a stored "<column> <ASC|DESC>" song sort order. */
            fun of(sortOrder: String): SortingType = when (sortOrder) {
                "title ASC" -> TITLE_ASCENDING
                "title DESC" -> TITLE_DESCENDING
                "date_modified ASC" -> DEFAULT
                else -> LATEST
            }
        }
    }
}
