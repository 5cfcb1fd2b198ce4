/*
 * Shows a recycler of languages and refills it when a country is chosen. The adapter and the
 * language source are both created lazily on first use. As a result, the first fill in
 * onViewCreated and every later refill from onCountrySelected go through the same two instances.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.language

import app.ui.CountryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.BaseEntranceFragment
import languages.LanguageProvider
import app.databinding.LanguageBaseBinding
import ui.input.setDebouncedClickListener
import lambdas.LanguageLambda
import listeners.OnCountrySelectListener
import app.prefs.AppSettings

class LanguageFragment : BaseEntranceFragment<LanguageBaseBinding>(),
    OnCountrySelectListener {

    /**
     * The adapter comes from LanguageLambda on the first read of value and is reused after that,
     * so the recycler and onCountrySelected always share one adapter.
     */
    private val adapter = lazy(LanguageLambda(this, 0))

    private val helper = lazy { LanguageProvider() }

    internal var selectedCountry: CountryModel? = null

    /**
     * Stores the country, then replaces the whole list with the provider's languages for that
     * country's id; the !! below cannot fail because the field was set just before.
     */
    override fun onCountrySelected(country: CountryModel) {
        selectedCountry = country
        (adapter.value as CountryAdapter).submitList((helper.value as LanguageProvider).getLanguages(selectedCountry!!.id))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ) = inflateLayout(group, inflater, R.layout.fragment_language)


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // The list and the continue button are set up only once
        if (listenersAttached) {
            return
        }
        listenersAttached = true

        binding.apply {

            popupRecycler.adapter = adapter.value as CountryAdapter

            (adapter.value as CountryAdapter).submitList(
                (helper.value as LanguageProvider).getLanguages(AppSettings.languageName)
            )

            languageHeader.setDebouncedClickListener(
                LanguageLambda(this@LanguageFragment, 1)
            )

        }

    }

}
