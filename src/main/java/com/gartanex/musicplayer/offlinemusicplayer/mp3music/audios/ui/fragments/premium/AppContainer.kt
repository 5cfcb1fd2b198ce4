package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

import app.billing.SettingsViewModel
import app.prefs.AppSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The premium screen's way to the app-wide billing owner and settings. */
internal object AppContainer : KoinComponent {
    fun billing(): SettingsViewModel = get()

    fun preferences(): AppSettings = AppSettings

    /** The light purchase screen's names for the two. */
    fun getClient(): SettingsViewModel = billing()

    fun getPrefs(): AppSettings = preferences()
}
