/*
 * Whenever the child fragment manager's back stack changes, this passes a boolean to i on the
 * fragment's a member.
 */
package app.listeners

import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceHeaderFragmentCompat

class BackStackListener(val preferenceFragment: PreferenceHeaderFragmentCompat) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val preferenceHeaderFragmentCompat = preferenceFragment
        // a must be set before any back stack change, or the !! throws.
        val callback = preferenceHeaderFragmentCompat.a!!
        // The boolean is true only when the sum is zero; one entry with nothing pending gives 1,
        // so false.
        val fragmentManager = preferenceHeaderFragmentCompat.childFragmentManager
        // Back stack entries plus a pending transaction, if any
        callback.i(
            fragmentManager.d.size + (
                    if (fragmentManager.h != null) 1 else 0
                    ) == 0
        )
    }
}
