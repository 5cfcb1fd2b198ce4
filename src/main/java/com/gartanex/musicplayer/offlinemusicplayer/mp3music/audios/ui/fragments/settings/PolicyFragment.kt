/*
 * Shows the fragment_policy layout through a TitleBaseBinding, and every exit it handles calls
 * popFromDestination with R.id.policyFragment. Taps on the back button, the details container and
 * the search container take that path, and so do a home press and onNavigationReady. onViewReady
 * and observeState do nothing.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.settings

import app.databinding.TitleBaseBinding
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base.BaseFragment
import ui.input.setDebouncedClickListener

class PolicyFragment : BaseFragment<TitleBaseBinding>(R.layout.fragment_policy) {

    override fun onFirstViewCreated() {
        // binding!! assumes BaseFragment has already set binding by the time onFirstViewCreated
        // runs.
        binding!!.backButton.setDebouncedClickListener {
            popFromDestination(R.id.policyFragment)
        }
        binding!!.detailsContainer.setDebouncedClickListener {
            popFromDestination(R.id.policyFragment)
        }


        binding!!.searchContainer.setDebouncedClickListener {
            popFromDestination(R.id.policyFragment)
        }

    }

    override fun onViewReady() {
    }

    fun observeState() {
    }

    override fun onNavigationReady() {
        popFromDestination(R.id.policyFragment)
    }

    override fun onHomePressed() {
        popFromDestination(R.id.policyFragment)
    }
}
