/*
 * Shows a full-screen song search. Text typed or spoken into the TextInputEditText goes to
 * performSearch, which cancels the previous search Job and starts a new one through
 * fragmentViewModel.search. An observer on fragmentViewModel.searchResults then feeds those
 * results into searchAdapter. onViewCreated must call bindSearchView before anything else, because
 * every later step reads binding with !!. While the view exists, the activity's containerFrame and
 * bottomNavigation are hidden, and onDestroyView shows them again. ObservableFlag.state is shared
 * with other code: a false value pops this screen off the back stack, and onDestroyView posts
 * false itself.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.search

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.v3
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.getSystemService
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.transition.MaterialFadeThrough
import com.google.firebase.analytics.FirebaseAnalytics
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import app.ui.MultiTypeAdapter
import ui.input.setDebouncedClickListener
import kotlinx.coroutines.Job
import app.prefs.ObservableFlag

class SearchFragment :
    AbsMusicServiceFragment(R.layout.fragment_search), ChipGroup.OnCheckedStateChangeListener {

    /**
     * Null outside the view lifecycle: it is set by bindSearchView and cleared in onDestroyView,
     * so the !! reads only hold between those two calls.
     */
    var binding: v3? = null

    /**
     * Takes only the first recognised phrase and returns without change when the recognizer gives
     * no data. setText fires the text watcher, so a spoken query reaches performSearch the same
     * way typing does.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        val spoken = result.data?.getStringArrayListExtra(
            RecognizerIntent.EXTRA_RESULTS
        )?.firstOrNull() ?: return@registerForActivityResult

        (binding!!.f as TextInputEditText).setText(spoken)
    }
    /**
     * Assigned in onViewCreated; onPlayStateChanged before that would throw because the lateinit
     * is unset.
     */
    lateinit var searchAdapter: MultiTypeAdapter

    /**
     * Keeps the latest search so the next query can cancel it first.
     */
    private var searchJob: Job? = null

    override fun onPlayStateChanged() {
        // Rebinds every row so each row's play state follows the service.
        searchAdapter.notifyDataSetChanged()
    }

    /**
     * Ignores which chips are checked and reruns the search with the current text.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        val query = (binding!!.f as TextInputEditText).text.toString()
        performSearch(query)
    }


    override fun onDestroyView() {
        // Runs before super.onDestroyView so that view and its window token are still available
        // for hiding the keyboard.
        view?.let { v ->
            val imm = requireContext().getSystemService<InputMethodManager>()
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
        }
        super.onDestroyView()

        ObservableFlag.state.postValue(false)
        binding = null

        // Undoes the hiding done in onViewCreated.
        mainActivity.mainBinding().containerFrame.isVisible = true
        mainActivity.mainBinding().bottomNavigation.isVisible = true
    }

    override fun onPause() {
        super.onPause()
        view?.let { v ->
            val imm = requireContext().getSystemService<InputMethodManager>()
            imm?.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = mainActivity
        try {
            val params = Bundle()
            params.putString("SEARCH_SCREEN", "SEARCH_SCREEN")
            // Logs a SEARCH_SCREEN event each time the view is created.
            FirebaseAnalytics.getInstance(activity).logEvent("SEARCH_SCREEN", params)
        } catch (e: Exception) {
            // Analytics failures must not break the screen
        }
        enterTransition = MaterialFadeThrough().addTarget(view)
        reenterTransition = MaterialFadeThrough().addTarget(view)

        bindSearchView(view)

        // containerFrame keeps its layout space while invisible, whereas bottomNavigation is gone
        // and frees its space.
        mainActivity.mainBinding().containerFrame.isInvisible = true
        mainActivity.mainBinding().bottomNavigation.isGone = true


        // Clears results left in the shared view model by an earlier search before the observer
        // below is attached, so the list starts empty.
        fragmentViewModel.searchResults.setValue(emptyList())
        searchAdapter = MultiTypeAdapter(requireActivity(), emptyList<Any>())
        // Shows the MaterialTextView only while the adapter has zero items. It reacts only to full
        // onChanged notifications, not to ranged ones.
        searchAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                (binding?.c as? MaterialTextView)?.isVisible = searchAdapter.itemCount == 0
            }
        })

        (binding!!.e as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchAdapter
        }
        ObservableFlag.state.observe(viewLifecycleOwner){ isSearching ->
            if (!isSearching) {
                // When the flag turns false, removes search_frag and everything above it from the
                // back stack, because inclusive is true.
                findNavController().popBackStack(R.id.search_frag, true)
            }
        }
        (binding!!.a as MaterialButton).setDebouncedClickListener {
            // Runs navigateUp 50 ms after the debounced click, through the fragment's view.
            view.postDelayed({findNavController().navigateUp()},50)
        }

        (binding!!.g as AppCompatImageView).setOnClickListener {
            // Starts the speech recognizer; its result comes back through resultLauncher.
            resultLauncher.launch(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH))
        }

        (binding!!.b as AppCompatImageView).setOnClickListener {
            (binding!!.f as TextInputEditText).text = null
        }

        (binding!!.f as TextInputEditText).addTextChangedListener(
            afterTextChanged = { query ->
                val q = query?.toString().orEmpty()
                performSearch(q)
            }
        )

        savedInstanceState?.getString("query")

        fragmentViewModel.searchResults.observe(viewLifecycleOwner){
            // Attached after searchAdapter exists, so each emitted list can be submitted straight
            // away.
            searchAdapter.submitData(it)
        }

    }

    // Looks up every view the layout must contain and fails on the first one that is missing.
    private fun bindSearchView(root: View) {
        // Builds an exception whose message includes the resource entry name of the missing id.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val btnBack = com.bumptech.glide.d_2.n(R.id.btnBack, root) as MaterialButton?
            ?: throw missingView(R.id.btnBack)
        val clearText = com.bumptech.glide.d_2.n(R.id.clearText, root) as AppCompatImageView?
            ?: throw missingView(R.id.clearText)
        val empty = com.bumptech.glide.d_2.n(android.R.id.empty, root) as MaterialTextView?
            ?: throw missingView(android.R.id.empty)
        val frame = com.bumptech.glide.d_2.n(R.id.frame, root) as FrameLayout?
            ?: throw missingView(R.id.frame)
        com.bumptech.glide.d_2.n(R.id.layout_search, root) as ConstraintLayout?
            ?: throw missingView(R.id.layout_search)
        val recyclerView = com.bumptech.glide.d_2.n(R.id.recyclerView, root) as RecyclerView?
            ?: throw missingView(R.id.recyclerView)
        com.bumptech.glide.d_2.n(R.id.searchIcon, root) as ImageView?
            ?: throw missingView(R.id.searchIcon)
        val searchView = com.bumptech.glide.d_2.n(R.id.searchView, root) as TextInputEditText?
            ?: throw missingView(R.id.searchView)
        com.bumptech.glide.d_2.n(R.id.toolbar, root) as ConstraintLayout?
            ?: throw missingView(R.id.toolbar)
        val voiceSearch = com.bumptech.glide.d_2.n(R.id.voiceSearch, root) as AppCompatImageView?
            ?: throw missingView(R.id.voiceSearch)
        // Passes the found views in constructor order. layout_search, searchIcon and toolbar are
        // checked for presence but not passed.
        binding = v3(
            root as ConstraintLayout, btnBack, clearText, empty, frame, recyclerView, searchView, voiceSearch
        )
    }

    private fun performSearch(query: String) {
        (binding!!.g as AppCompatImageView).isVisible = query.isNotEmpty().not()
        (binding!!.b as AppCompatImageView).isVisible = query.isNotEmpty()
        val filters = Filter.NO_FILTER
        // Cancelling before starting means only the newest query's Job started here is left
        // running.
        searchJob?.cancel()
        searchJob = fragmentViewModel.search(query, filters)
    }

}
