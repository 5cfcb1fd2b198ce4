/*
 * When run, switches the host EntranceActivity to the entrance choice screen, but only while the
 * fragment is still attached.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity

class EntrancePromoAdNavigation(private val fragment: EntrancePromoFragment) {
    fun run() {
        val p = fragment
        if (p.isAdded) {
            (p.getActivity() as EntranceActivity).openScreen("entrance_choice_screen")
        }
    }
}
