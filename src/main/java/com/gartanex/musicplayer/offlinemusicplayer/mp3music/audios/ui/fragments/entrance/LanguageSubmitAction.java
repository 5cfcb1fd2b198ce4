/*
 * Handles the language screen's submit. It logs a click event and, when a country is selected,
 * stores that country's id as the language setting. It then launches the fragment's submit
 * coroutine, held until the fragment is resumed. With no selection, the setting is left unchanged
 * but the coroutine still runs.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance;

import androidx.lifecycle.LifecycleOwnerKt;

import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel;

import dk.AnalyticsLogger;

import ji.ActionCallback;

import vh.UnitValue;

import app.prefs.AppSettings;

public final class LanguageSubmitAction implements ActionCallback {
    public final EntranceLanguageFragment fragment;

    public LanguageSubmitAction(EntranceLanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        AnalyticsLogger.logEvent("language_screen_click");
        EntranceLanguageFragment entranceLanguageFragment = this.fragment;
        CountryModel selectedCountry = entranceLanguageFragment.selectedCountry;
        // A null selection skips the save instead of storing anything.
        if (selectedCountry != null) {
            AppSettings.setLanguageName(selectedCountry.getId());
        }
        // Launched only after the save call has returned, and held until the fragment is resumed.
        LifecycleOwnerKt.getLifecycleScope(entranceLanguageFragment).launchWhenResumed(new EntranceLanguageFragment$onSubmitClick$2(entranceLanguageFragment, null));

        return UnitValue.INSTANCE;
    }
}
