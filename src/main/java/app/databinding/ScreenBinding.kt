package app.databinding

import app.dispatch.ConsentState
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.iab.omid.library.mmadbridge.adsession.AdSessionContextType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import f1.SessionConfiguration
import h1.AdPartner
import l5.TaskExecutor
import ads.omsession.VerificationScriptResource
import s5.ForegroundProcessor
import app.data.WorkSpecRecord
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * The eight slots are untyped and each constructor fills them with different kinds of objects, so
 * a caller must know which constructor built an instance before casting any field.
 */
class ScreenBinding {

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
        context: Context,
        taskExecutor: TaskExecutor?,
        sessionConfiguration: SessionConfiguration?,
        foregroundProcessor: ForegroundProcessor,
        workDatabase: WorkDatabase?,
        workSpec: WorkSpecRecord?,
        workers: ArrayList<*>?
    ){

        // In this constructor the slots hold executor, configuration, processor, database, spec
        // and worker-list objects rather than views.
        this.appBarLayout = taskExecutor
        this.rootView= sessionConfiguration
        this.emptyLayout= foregroundProcessor
        this.emptyText= workDatabase
        this.progressIndicator= workSpec
        this.recyclerView= workers
        // The application context is stored, not the context passed in, so the kept value is the
        // same whichever Context the caller supplies.
        val applicationContext: Context = context.applicationContext
        this.toolbar= applicationContext
        // This is the only slot here that is not taken from a parameter.
        this.toolbarContainer= ConsentState(24)
    }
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
        this.appBarLayout = appBarLayout
        this.rootView = rootView
        this.emptyLayout = emptyLayout
        this.emptyText = emptyText
        this.progressIndicator = progressIndicator
        this.recyclerView = recyclerView
        this.toolbar = toolbar
        this.toolbarContainer = toolbarContainer
    }
    /**
     * The arguments list toolbarContainer before toolbar, the reverse of the other view
     * constructors, so positional callers must follow this order.
     */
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
        this.appBarLayout = appBarLayout
        this.rootView= rootView
        this.emptyLayout= emptyLayout
        this.emptyText= emptyText
        this.progressIndicator= progressIndicator
        this.recyclerView= recyclerView
        this.toolbarContainer= toolbarContainer
        this.toolbar= toolbar
    }
    /**
     * bind uses this constructor and passes the same CoordinatorLayout as both the first argument
     * and rootView.
     */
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
        appBarLayout: AdPartner?,
        rootView: WebView?,
        progressIndicator: String?,
        verificationScripts: List<VerificationScriptResource>?,
        toolbar: String?,
        recyclerView: String?,
        toolbarContainer: AdSessionContextType?
    ){
        // Both containers are created before the null check, so emptyLayout and emptyText are
        // never null, even when no scripts are given.
        this.emptyLayout  = ArrayList<Any?>()
        this.emptyText   = HashMap<String, Any?>()
        this.appBarLayout = appBarLayout
        this.rootView =   rootView
        this.progressIndicator= progressIndicator
        this.toolbarContainer = toolbarContainer
        // A null script list leaves both containers empty. An empty list does the same.
        if(verificationScripts != null){
            (this.emptyLayout  as ArrayList<Any?>).addAll(verificationScripts)
            // Every verification script is registered under a freshly generated random key.
            for( script in verificationScripts ){
                // A script that appears twice in the list is stored twice in emptyLayout and under
                // two distinct keys in emptyText.
                val key = UUID.randomUUID().toString()
                (this.emptyText as HashMap<String, Any?>)[key] = script
            }

        }
        this.toolbar = toolbar
        this.recyclerView = recyclerView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): ScreenBinding {
            // id always holds the view currently being looked up, so the exception below names the
            // first lookup that came back null.
            var id = R.id.appBarLayout
            val appBarLayout = com.bumptech.glide.d_2.n(R.id.appBarLayout, view) as AppBarLayout?
            if (appBarLayout != null) {
                // If the root is not a CoordinatorLayout, this cast throws ClassCastException
                // before any later lookup runs.
                val rootView = view as CoordinatorLayout
                // This view is found by the framework id android.R.id.empty, not an app resource
                // id.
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
            // This is reached only when a lookup returned null. For example, a null result for
            // R.id.toolbar produces a message naming that id's resource.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun createNativeSession(
            partner: AdPartner?,
            scriptContent: String?,
            verificationScripts: List<VerificationScriptResource>?,
            contentId: String?,
            customReferenceData: String?
        ): ScreenBinding{

        com.bumptech.glide.d_2.a(scriptContent, "OM SDK JS script content is null")
        com.bumptech.glide.d_2.a(verificationScripts, "VerificationScriptResources is null")
        // A null value is allowed. A value of exactly 256 characters passes and 257 is rejected.
        if(customReferenceData != null && customReferenceData.length > 256){
            throw IllegalArgumentException("CustomReferenceData is greater than 256 characters")
        }
        // No WebView is passed, so rootView stays null. contentId goes into toolbar,
        // customReferenceData into recyclerView, and the context type is always NATIVE.
        return ScreenBinding(partner,null,scriptContent,verificationScripts,contentId,customReferenceData, AdSessionContextType.NATIVE)



    }

}
}
