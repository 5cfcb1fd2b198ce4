/*
 * Base fragment for navigation screens: it turns on the options menu, sends the toolbar home item
 * to the subclass, and registers a fresh back callback on each resume. The navigation helpers are
 * deferred until the lifecycle is at least CREATED. They then act only if the fragment is still
 * added and the back stack's current destination matches the id passed in.
 */
package com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.base

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import backpress.BackCallback
import kotlinx.coroutines.launch

abstract class BaseNavFragment : FragmentGeneral() {

    var backPressedCallback: BackCallback? = null

    abstract fun onHomePressed()

    /**
     * Being final, subclasses cannot drop the setHasOptionsMenu call that home-button handling
     * depends on.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Returning true consumes the home click so it is not passed on.
            onHomePressed(); return true
        }
        return super.onOptionsItemSelected(item)
    }

    abstract fun onNavigationReady()

    override fun onResume() {
        super.onResume()
        // Dropping the callback from the previous resume keeps repeated resumes from stacking
        // callbacks on the dispatcher.
        backPressedCallback?.remove()
        val backPressed = BackCallback(this)
        (context as FragmentActivity).onBackPressedDispatcher.addCallback(this, backPressed)
        backPressedCallback = backPressed
    }

    // Runs the block once the lifecycle has reached at least CREATED.
    private fun launchWhenCreated(block: () -> Unit) {
        lifecycleScope.launch { lifecycle.withCreated { block() } }
    }

    fun notifyNavigationReadyWhenCreated() {
        // Subclasses get onNavigationReady only after creation, even if they call this earlier.
        launchWhenCreated { onNavigationReady() }
    }

    /**
     * An empty back stack gives a null entry, so the result is false.
     */
    fun isCurrentDestination(id: Int): Boolean =
        findNavController().currentBackStackEntry?.destination?.id == id

    // Navigation only happens while this fragment is still shown on the given destination.
    fun navigateToAction(destinationId: Int, actionId: Int) {
        lifecycleScope.launchWhenCreated {
            // The destination check drops stale calls. For example, a second tap queued after the
            // first one already navigated away from destinationId does nothing.
            if (isAdded && isCurrentDestination(destinationId))
                findNavController().navigate(actionId)
        }
    }

    fun navigateToActionWithArgs(destinationId: Int, actionId: Int, args: Bundle?) {
        lifecycleScope.launchWhenCreated {
            if (isAdded && isCurrentDestination(destinationId))
                findNavController().navigate(actionId, args)
        }
    }

    fun navigateToDirections(destinationId: Int, directions: NavDirections) {
        lifecycleScope.launchWhenCreated {
            if (isAdded && isCurrentDestination(destinationId))
                findNavController().navigate(directions)
        }
    }

    fun popFromDestination(destinationId: Int) {
        lifecycleScope.launchWhenCreated {
            if (isAdded && isCurrentDestination(destinationId))
                findNavController().popBackStack()
        }
    }
}
