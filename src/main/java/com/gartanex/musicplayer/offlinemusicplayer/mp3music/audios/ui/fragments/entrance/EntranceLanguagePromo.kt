/*
 * Opens the language screen in EntranceActivity, but only while the fragment is still attached.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity

internal fun EntranceStartPromoFragment.runLanguagePromo() {
    if (isAdded) {
        (activity as EntranceActivity).openScreen("entrance_language_screen")
    }
}
