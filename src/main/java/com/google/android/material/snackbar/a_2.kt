package com.google.android.material.snackbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppSettings
import app.ui.MultiTypeAdapter
import app.ui.PresetAdapter
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel

/**
 * The row clicks of two adapters, which the shrinker merged under this name: kind 1 an equalizer
 * preset chip, kind 2 a language row. The row is read at click time, so a recycled holder acts
 * for the item it shows now.
 */
class a_2(val kind: Int, val adapter: Any?, val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        when (kind) {
            1 -> {
                val presets = adapter as PresetAdapter
                // While the equalizer is off the chips stay as they are, so a tap picks nothing.
                if (presets.isSelectionEnabled) {
                    presets.selectionListener?.invoke(position)
                }
            }
            else -> {
                val languages = adapter as MultiTypeAdapter
                val model = (languages.host as ArrayList<*>)[position] as CountryModel
                AppSettings.setLanguageName(model.id)
                languages.notifyDataSetChanged()
            }
        }
    }
}
