/*
 * Holds the views of a list screen that has an app bar, an empty state, a progress indicator, a
 * list and a toolbar. Of the three constructors, bind uses only the third. It looks up seven child
 * views in a fixed order, stops at the first one it can't get, and throws a NullPointerException
 * that names that view's resource. Callers then read the fields and cast them to the kinds that
 * constructor stored.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R

/**
 * The eight slots are untyped and each constructor fills them with different kinds of objects, so
 * a caller must know which constructor built an instance before casting any field.
 *
 * The shrinker also merged WorkManager's worker-wrapper builder (executor, configuration, processor,
 * database, spec, tags) and the OM SDK's native session context with its createNativeSession
 * factory in here; WorkManager keeps its own copy behind its internal API, and that OM SDK copy
 * (Mintegral's) is not served, so those kinds are not built.
 */
class ScreenBinding {

    /**
     * The only mutable slot. The other seven are fixed once a constructor returns.
     */
    @JvmField
    var toolbarContainer: Any?
    @JvmField
    val appBarLayout: Any?
    @JvmField
    val emptyLayout: Any?
    @JvmField
    val emptyText: Any?
    @JvmField
    val progressIndicator: Any?
    @JvmField
    val recyclerView: Any?
    @JvmField
    val toolbar: Any?
    @JvmField
    val rootView: Any?


    constructor(
        appBarLayout: ConstraintLayout?,
        rootView: MaterialButton?,
        emptyLayout: MaterialButton?,
        emptyText: MaterialButton?,
        progressIndicator: MaterialButton?,
        recyclerView: SeekBar?,
        toolbar: TextView?,
        toolbarContainer: View?
    ){
        // Each parameter lands in the field of the same name, so rootView, emptyLayout, emptyText
        // and progressIndicator hold MaterialButtons and recyclerView holds a SeekBar.
        this.appBarLayout = appBarLayout
        this.rootView = rootView
        this.emptyLayout = emptyLayout
        this.emptyText = emptyText
        this.progressIndicator = progressIndicator
        this.recyclerView = recyclerView
        this.toolbar = toolbar
        this.toolbarContainer = toolbarContainer
    }
    constructor(
        layout: ConstraintLayout?,
        appBarLayout: MaterialTextView?,
        rootView: LinearLayout?,
        emptyLayout: MaterialTextView?,
        emptyText: RecyclerView?,
        progressIndicator: MaterialTextView?,
        recyclerView: MaterialTextView?,
        toolbarContainer: MaterialTextView?,
        toolbar: TextView?
    ){
        // Here emptyText holds a RecyclerView and rootView a LinearLayout. appBarLayout,
        // emptyLayout, progressIndicator, recyclerView and toolbarContainer hold
        // MaterialTextViews.
        this.appBarLayout = appBarLayout
        this.rootView= rootView
        this.emptyLayout= emptyLayout
        this.emptyText= emptyText
        this.progressIndicator= progressIndicator
        this.recyclerView= recyclerView
        this.toolbarContainer= toolbarContainer
        this.toolbar= toolbar
    }
    constructor(
        layout: CoordinatorLayout?,
        appBarLayout: AppBarLayout?,
        rootView: CoordinatorLayout?,
        emptyLayout: LinearLayout?,
        emptyText: MaterialTextView?,
        progressIndicator: CircularProgressIndicator?,
        recyclerView: RecyclerView?,
        toolbar: MaterialToolbar?,
        toolbarContainer: FrameLayout?
    ){
        // This is the shape bind builds: each field holds the view type its name suggests, and
        // rootView is the CoordinatorLayout passed in.
        this.appBarLayout = appBarLayout
        this.rootView = rootView
        this.emptyLayout = emptyLayout
        this.emptyText = emptyText
        this.progressIndicator = progressIndicator
        this.recyclerView = recyclerView
        this.toolbar = toolbar
        this.toolbarContainer = toolbarContainer
    }
    companion object {
        @JvmStatic
        fun bind(view: View): ScreenBinding {
            // id always names the view being looked up, so when a step yields null the exception
            // below reports that view. Starting at appBarLayout covers a miss on the first lookup.
            var id = R.id.appBarLayout
            // Each result is cast to its expected type before the null check, so a view of another
            // type fails with ClassCastException instead of reaching the missing-view path.
            val appBarLayout = com.bumptech.glide.d_2.n(R.id.appBarLayout, view) as AppBarLayout?
            if (appBarLayout != null) {
                // This cast runs only after the app bar is found. If the view is not a
                // CoordinatorLayout, it throws a ClassCastException rather than the
                // NullPointerException below.
                val rootView = view as CoordinatorLayout
                id = android.R.id.empty
                val emptyLayout = com.bumptech.glide.d_2.n(android.R.id.empty, view) as LinearLayout?
                if (emptyLayout != null) {
                    id = R.id.emptyText
                    val emptyText = com.bumptech.glide.d_2.n(R.id.emptyText, view) as MaterialTextView?
                    if (emptyText != null) {
                        id = R.id.progressIndicator
                        val progressIndicator =
                            com.bumptech.glide.d_2.n(R.id.progressIndicator, view) as CircularProgressIndicator?
                        if (progressIndicator != null) {
                            id = R.id.recyclerView
                            val recyclerView = com.bumptech.glide.d_2.n(R.id.recyclerView, view) as RecyclerView?
                            if (recyclerView != null) {
                                id = R.id.toolbar
                                val toolbar = com.bumptech.glide.d_2.n(R.id.toolbar, view) as MaterialToolbar?
                                if (toolbar != null) {
                                    id = R.id.toolbar_container
                                    val toolbarContainer =
                                        com.bumptech.glide.d_2.n(R.id.toolbar_container, view) as FrameLayout?
                                    if (toolbarContainer != null) {
                                        // rootView is passed twice, filling both the leading
                                        // layout parameter and the rootView field.
                                        return ScreenBinding(
                                            rootView,
                                            appBarLayout,
                                            rootView,
                                            emptyLayout,
                                            emptyText,
                                            progressIndicator,
                                            recyclerView,
                                            toolbar,
                                            toolbarContainer
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached on the first null in the chain. For example, a missing emptyText leaves id
            // at R.id.emptyText, and the message ends with that id's resource name.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
}
}
