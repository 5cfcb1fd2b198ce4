/*
 * Runs the first-run language screen: it fills a list with the languages from LanguageProvider and
 * rebuilds it when a country is picked, then on Continue stores that choice and leaves for the
 * home screen. The Continue handler writes the stored language and the first-run flag, disables
 * the button and then either shows an interstitial through AdmobInterstitialAds or navigates
 * straight to home, depending on e_2.m. Ad events from AdStateHolder hide the progress bar while
 * the view lives, and premium users get the ad container hidden on each resume. Setup in
 * onViewCreated runs once, guarded by listenersAttached.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.databinding.AbstractSplashBinding
import app.prefs.AppSettings
import app.ui.CountryAdapter
import com.bumptech.glide.e_2
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.CountryModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.activities.EntranceActivity
import ads.AdmobInterstitialAds
import ads.AdmobInterstitialListener
import adstate.AdEvent
import adstate.AdStateHolder
import analytics.AnalyticsLogger
import kotlinx.coroutines.launch
import languages.LanguageProvider
import listeners.OnCountrySelectListener
import ui.input.setDebouncedClickListener

class EntranceLanguageFragment: BaseEntranceFragment<AbstractSplashBinding>(), OnCountrySelectListener {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The !! throws a NullPointerException if inflateLayout returns null, so this method never
        // returns a null view.
        return inflateLayout(container, inflater, R.layout.fragment_entrance_language)!!
    }

    /**
     * Lazy, so it is built on first use in onViewCreated; it is handed this fragment, which
     * implements OnCountrySelectListener.
     */
    private val languageAdapter: CountryAdapter by lazy {
        CountryAdapter(this)
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a premium state reached while paused is applied on return;
        // the ad area is only ever hidden here, never shown again.
        if (AppSettings.isPremium){
            binding.guideline.setGuidelinePercent(0.99f)
            binding.adsContainer.visibility = View.GONE
        }
    }

    private val languageProvider by lazy {
        LanguageProvider()
    }

    /**
     * Stays null until onCountrySelected runs.
     */
    private var selectedCountry: CountryModel? = null

    /**
     * Keeps the picked country for the Continue button and rebuilds the list from LanguageProvider
     * using that country's id, then hands it to the adapter.
     */
    override fun onCountrySelected(country: CountryModel) {
        selectedCountry = country
        val languageList = languageProvider.getLanguages(country.id)
        languageAdapter.submitList(languageList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set before any work, so the setup below runs only while listenersAttached is
        // still false.
        if (!listenersAttached) {
            listenersAttached = true
            val context = activity

            context?.let {
                // Any exception from the analytics call is swallowed so screen setup goes on.
                try {
                    val bundle = Bundle().apply {
                        putString(
                            "SELECT_LANGUAGE_FIRST_TIME_SCREEN",
                            "SELECT_LANGUAGE_FIRST_TIME_SCREEN"
                        )
                    }
                    FirebaseAnalytics.getInstance(it)
                        .logEvent("SELECT_LANGUAGE_FIRST_TIME_SCREEN", bundle)
                } catch (e: Exception) {
                }
            }

            binding.languageList.adapter = languageAdapter
            // The first list is built from the stored language name, before any country is picked.
            languageAdapter.submitList(
                languageProvider.getLanguages(AppSettings.getLanguageName)
            )

            binding.btnContinue.setDebouncedClickListener {
                // The chosen language is stored under the key the activities' locale wrapper
                // reads, so the main screen opens in it; with no choice the stored one stays.
                AnalyticsLogger.logEvent("language_screen_click")
                selectedCountry?.let { AppSettings.setLanguageName(it.id) }
                lifecycleScope.launch {
                    // The first-run flag is written to false before any navigation, so the flag is
                    // cleared even if the ad or navigation below does not finish.
                    AppSettings.getSharedPreferences.edit {
                        putBoolean(
                            "is_first_time_music", false
                        )
                    }

                    // Disabled before the ad or navigation so further taps cannot start a second
                    // flow.
                    binding.btnContinue.isEnabled = false
                    // With e_2.m non-null the interstitial path is taken and home opens after the
                    // ad fails or is dismissed; otherwise home opens at once.
                    if (e_2.m != null) {
                        // If the fragment is detached, or activity is null, nothing happens and
                        // the button stays disabled.
                        if (isAdded) {
                            val context2 = activity
                            context2?.let {
                                AdmobInterstitialAds(it).showInterstitialAd(object :
                                    AdmobInterstitialListener {
                                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    }

                                    override fun onFailedAd() {
                                        // isAdded is checked so the cast to EntranceActivity is
                                        // only made while the fragment has an activity.
                                        if (isAdded) {
                                            (activity as EntranceActivity).navigateToHome()
                                        }
                                    }

                                    override fun onInterstitialDismissed() {
                                        // The dismissal callback relaunches in lifecycleScope,
                                        // which is cancelled with the fragment, before navigating.
                                        lifecycleScope.launch {
                                            if (isAdded) {
                                                (activity as EntranceActivity).navigateToHome()
                                            }
                                        }
                                    }
                                })
                            }
                        }
                    } else {
                        (activity as EntranceActivity).navigateToHome()
                    }
                }
            }

            // Bound to viewLifecycleOwner so observing stops with the view. The progress bar is
            // hidden on every outcome.
            AdStateHolder.eventLiveData.observe(viewLifecycleOwner) { event ->
                when (event) {
                    is AdEvent.Loaded -> {
                        binding.progressBar.visibility = View.GONE
                    }

                    is AdEvent.Skipped -> {
                        binding.progressBar.visibility = View.GONE
                    }

                    is AdEvent.Failed -> {
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }

            lifecycleScope.launchWhenResumed {
            }

            // Only non-premium users on an active network with a Wi-Fi, cellular, Ethernet or VPN
            // transport log this event; offline users log nothing here.
            if (!AppSettings.isPremium) {
                this.context?.let {
                    val connectivityManager =
                        it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val capabilities = connectivityManager.activeNetwork?.let { network ->
                        connectivityManager.getNetworkCapabilities(network)
                    }
                    if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                    ) {
                        AnalyticsLogger.logEvent("exp_ft_language")
                    }
                }
            }
            // Logged on the one-time setup regardless of premium or network state.
            AnalyticsLogger.logEvent("language_screen")
        }
    }

}
