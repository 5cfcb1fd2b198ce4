/*
 * Shows the subscription terms as a static list of seven messages on a white background, with an
 * icon that goes back. onFirstViewCreated reads each message from string resources, with an
 * English literal as the fallback, and submits them once to PrivacyAdapter. Both the icon and
 * onNavigationReady call popFromDestination with premiumPrivacyFragment.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.premium

import android.content.Context
import app.compat.ContextHelper
import app.databinding.RecyclerBaseBinding
import app.ui.PrivacyAdapter
import app.viewmodels.PrivacyViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import ui.input.setDebouncedClickListener

class PremiumPrivacyFragment :
    BaseFragment<RecyclerBaseBinding>(R.layout.fragment_premium_privacy) {

    /**
     * Created lazily on first access in onFirstViewCreated and then kept for the life of the
     * fragment instance.
     */
    private val privacyAdapter by lazy {
        PrivacyAdapter(PrivacyAdapter.diffCallback)
    }

    private val privacyViewModel by lazy {
        PrivacyViewModel()
    }
    override fun onViewReady() {

    }

    override fun onFirstViewCreated() {
        // Sets the background in code, resolving md_white_1000 through ContextHelper with the main
        // activity as the context.
        binding.container.setBackgroundColor(
            ContextHelper.getColor(
                mainActivity,
                R.color.md_white_1000
            )
        )
        binding.listView.adapter = privacyAdapter
        // The list order, message 1 through 7, is the order in which the rows are displayed.
        val messages = privacyViewModel.run {
            val context: Context? = requireContext()
            arrayListOf(
                context?.resources?.getString(R.string.privacy_message_1) ?: "With the Music Player Offline Music App: Pro Subscriptions, you will have access to all features and materials for an ad-free experience, including an HD video player, a beautiful player screen, customizable playing layout, equalizer effects, and upcoming features.",
                context?.resources?.getString(R.string.privacy_message_2) ?: "The Music Player Offline Music App: Pro Subscriptions are billed annually. Additionally, one-month and six-month payment options will be offered if needed. Payment is charged through the Google Play Store upon confirmation of purchase.",
                context?.resources?.getString(R.string.privacy_message_3) ?: "According to Google Play policies, your subscription will automatically renew after the free trial. If you wish to cancel, please visit Google Play at least 24 hours in advance. Failure to cancel before the trial ends will result in automatic charges.",
                context?.resources?.getString(R.string.privacy_message_4) ?: "The subscription auto-renews before the end of the current period unless canceled 24 hours in advance.",
                context?.resources?.getString(R.string.privacy_message_5) ?: "You can manage your subscription and turn off auto-renewal from your Google Play Store account settings.",
                context?.resources?.getString(R.string.privacy_message_6) ?: "Subscriptions canceled during the trial, if offered, will not incur any charges.",
                context?.resources?.getString(R.string.privacy_message_7) ?: "You can cancel your subscription at any time in the subscriptions section on Google Play."
            )
        }
        // Submits a read-only copy of the ArrayList. The list is submitted only here and never
        // changes afterwards.
        privacyAdapter.submitList(messages.toList())
        // Leaves the screen the same way onNavigationReady does.
        binding.icon.setDebouncedClickListener {
            popFromDestination(R.id.premiumPrivacyFragment)

        }


    }

    override fun onNavigationReady() {
        popFromDestination(R.id.premiumPrivacyFragment)
    }
}
