/*
 * Runs one of five deferred actions chosen by kind, casting target to the type that kind expects.
 * Kind 0 hands the songs fragment's list to its selection view model and navigates to the
 * selection screen, while kinds 1 and 3 delegate to the target. Kind 2 builds a SQLite open helper
 * from a FrameworkSqliteOpenHelper's settings and returns it. Any other kind builds a
 * NavController for a NavHostFragment: it wires the controller's lifecycle, view model and
 * navigators, restores saved navigation state, registers providers for later saves and sets the
 * graph.
 */
package app.navigation

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.f0_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.sqlite.db.framework.a_2
import bundles.BindingAdapters
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.songs.SongsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.FragmentVideoDetails
import compat.BundleApi34
import dbhelper.FrameworkSqliteOpenHelper
import app.video.actions.CompositeHandler
import java.io.File
import navfragment.DialogFragmentNavigator
import navfragment.EntryMapper
import navigation.NavBackStackEntryState
import navigation.NavController
import navigation.NavControllerViewModel
import navigation.NavControllerViewModelFactory
import navutils.NavExtensions
import stateerrors.SavedStateErrors
import theme.ThemeAdapter

// Each kind is a separate deferred action; the type of target depends on it.
class DeferredAction(val target: Any, val kind: Int) : () -> Any {
    /**
     * Kind 2 and the fallback branch return the object they built, and the other kinds return
     * Unit. A target of the wrong type for its kind fails the cast with ClassCastException.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val fragment = target as SongsFragment
                val viewModel = fragment.selectionTracker.viewModel()
                val songList = fragment.lazyDataHolder.value
                // The list is stored in the view model before navigate runs, so it is already set
                // when the destination opens.
                viewModel.songList.value = songList
                NavExtensions.findNavController(fragment).navigate(
                    R.ViewIds.audioSelectionFragment,
                    null,
                    null,
                    null,
                )
                return Unit
            }

            1 -> {
                (target as FragmentVideoDetails).runDeferredAction()
                return Unit
            }

            2 -> {
                val openHelper = target as FrameworkSqliteOpenHelper
                val helper: SQLiteOpenHelper
                val name: String? = openHelper.name
                // With a non-null name and useNoBackupDirectory set, the helper gets that name as
                // an absolute path inside getNoBackupFilesDir(). For example, name songs.db
                // becomes the no-backup directory path followed by songs.db. Otherwise the name is
                // passed unchanged, null included.
                if (name != null && openHelper.useNoBackupDirectory) {
                    val targetContext: Context = openHelper.context
                    val file: File = File(targetContext.getNoBackupFilesDir(), name)
                    helper = a_2(
                        openHelper.context,
                        file.getAbsolutePath(),
                        CompositeHandler(2),
                        openHelper.callback,
                        openHelper.allowDataLossOnRecovery
                    )
                } else {
                    helper = a_2(
                        openHelper.context,
                        openHelper.name,
                        CompositeHandler(2),
                        openHelper.callback,
                        openHelper.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is applied after construction, copying the flag from the
                // source helper.
                helper.setWriteAheadLoggingEnabled(openHelper.writeAheadLoggingEnabled)
                return helper
            }

            3 -> {
                val themeAdapter = target as ThemeAdapter
                // loadAction is optional; when it is null nothing runs and Unit is still returned.
                themeAdapter.loadAction?.invoke()
                return Unit
            }

            else -> {
                val navHost = target as NavHostFragment
                // The fragment must be attached, because before that getContext() is null and
                // creation fails with IllegalStateException.
                val context: Context = navHost.getContext()
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController: NavController = NavController(context)
                val impl = navController.impl
                val lifecycleObserver = impl.lifecycleObserver
                val navigatorProvider = impl.navigatorProvider

                // Moves the controller's lifecycle observer from any previous owner to the host.
                // An owner that is already the host is left alone.
                if (navHost != impl.lifecycleOwner) {
                    impl.lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
                    impl.lifecycleOwner = navHost
                    navHost.lifecycle.addObserver(lifecycleObserver)
                }

                val viewModelStore = navHost.viewModelStore
                val factory = NavControllerViewModelFactory.FACTORY
                // Looks up the NavControllerViewModel in the host's ViewModelStore. A different
                // instance may only be installed while the back queue is empty; otherwise check
                // throws IllegalStateException.
                if (impl.viewModel != ViewModelProvider.create(viewModelStore, factory)
                        .get(NavControllerViewModel::class)
                ) {
                    check(impl.backQueue.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                    impl.viewModel = ViewModelProvider.create(viewModelStore, factory)
                        .get(NavControllerViewModel::class)
                }

                val dialogContext = navHost.requireContext()
                val dialogFragmentManager = navHost.childFragmentManager
                navigatorProvider.addNavigator(DialogFragmentNavigator(dialogContext, dialogFragmentManager))

                val fragmentContext = navHost.requireContext()
                val fragmentManager = navHost.childFragmentManager
                var containerId: Int = navHost.id
                // An id of 0 or -1 means the host has no usable view id, so fragments are placed
                // in nav_host_fragment_container instead.
                if (containerId == 0 || containerId == -1) {
                    containerId = R.ViewIds.nav_host_fragment_container
                }
                navigatorProvider.addNavigator(EntryMapper(fragmentContext, fragmentManager, containerId))

                // Consuming the restored bundle removes it from the registry, so a second consume
                // for this key returns null.
                val savedState: Bundle? = navHost.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                var graphId = 0
                if (savedState != null) {
                    // The class loader is set before any nested Bundle or parcelable is read, so
                    // app classes inside them can be unmarshalled.
                    savedState.setClassLoader(context.getClassLoader())
                    val backStackStates = impl.backStackStates
                    impl.navigatorStateToRestore =
                        if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                            BindingAdapters.getBundle(
                                savedState,
                                "android-support-nav:controller:navigatorState"
                            )
                        } else {
                            null
                        }
                    val backStack: Array<Bundle>? =
                        if (savedState.containsKey("android-support-nav:controller:backStack")) {
                            val entryKlass = Bundle::class.java
                            // API 34 and up use the typed getParcelableArrayList through
                            // BundleApi34, and older releases use the untyped call. A present key
                            // with no list falls to SavedStateErrors.keyOrValueNotFound.
                            val entries: ArrayList<Bundle>? = if (Build.VERSION.SDK_INT >= 34) {
                                BundleApi34.getParcelableArrayList(
                                    savedState,
                                    "android-support-nav:controller:backStack",
                                    entryKlass
                                )
                            } else {
                                savedState.getParcelableArrayList(
                                    "android-support-nav:controller:backStack"
                                )
                            }
                            (entries
                                ?: SavedStateErrors.keyOrValueNotFound("android-support-nav:controller:backStack"))
                                .toTypedArray()
                        } else {
                            null
                        }
                    impl.backStackToRestore = backStack
                    // Previously kept back stack states are dropped, so only the restored ones
                    // remain.
                    backStackStates.clear()
                    // Both arrays must be present, and entries pair by position; an empty string
                    // id maps to null. For example, dest ids [5, 9] with ids ["a", ""] map 5 to
                    // "a" and 9 to null. backStackIds must hold at least as many entries as
                    // backStackDestIds.
                    if (savedState.containsKey("android-support-nav:controller:backStackDestIds")
                        && savedState.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val backStackDestIds: IntArray = BindingAdapters.getIntArray(
                            savedState,
                            "android-support-nav:controller:backStackDestIds"
                        )
                        val backStackIds = BindingAdapters.getStringList(
                            savedState,
                            "android-support-nav:controller:backStackIds"
                        )
                        var index = 0
                        for (destId: Int in backStackDestIds) {
                            impl.backStackMap.put(
                                destId,
                                if (backStackIds[index] != "") backStackIds[index] else null
                            )
                            index++
                        }
                    }
                    if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                        val backstackStates = BindingAdapters.getStringList(
                            savedState,
                            "android-support-nav:controller:backStackStates"
                        )
                        // Each listed id has its own key, formed by appending the id, and ids
                        // whose key is absent are skipped. Each saved bundle becomes a
                        // NavBackStackEntryState in its original order.
                        for (id in backstackStates) {
                            val key = "android-support-nav:controller:backStackStates:" + id
                            if (savedState.containsKey(key)) {
                                val stateKey = "android-support-nav:controller:backStackStates:" + id
                                val entryKlass = Bundle::class.java
                                val states: ArrayList<Bundle> = (if (Build.VERSION.SDK_INT >= 34) {
                                    BundleApi34.getParcelableArrayList(savedState, stateKey, entryKlass)
                                } else {
                                    savedState.getParcelableArrayList(stateKey)
                                }) ?: SavedStateErrors.keyOrValueNotFound(stateKey)
                                val entryStates = ArrayDeque<NavBackStackEntryState>(states.size)
                                for (state: Bundle in states) {
                                    entryStates.addLast(NavBackStackEntryState(state))
                                }
                                backStackStates.put(id, entryStates)
                            }
                        }
                    }
                    val handled = savedState.getBoolean(
                        "android-support-nav:controller:deepLinkHandled",
                        false
                    )
                    // A missing key reads as false with either default; only then is the value unknown.
                    val deepLinkHandled: Boolean? =
                        if (!handled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            handled
                        }
                    // Both branches leave the flag equal to handled. A missing key reads false and
                    // then true, giving null, which falls back to false.
                    navController.deepLinkHandled = deepLinkHandled ?: false
                }

                // This provider is registered after the consume above and supplies the bundle
                // stored under the same key the next time state is saved.
                navHost.savedStateRegistry
                    .registerSavedStateProvider(
                        "android-support-nav:fragment:navControllerState",
                        f0_2(
                            navController,
                            4,
                        )
                    )
                // A graph id restored from saved state overrides the host's graphId before the
                // graph is chosen.
                val graphIdState = navHost.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphIdState != null) {
                    navHost.graphId = graphIdState.getInt("android-support-nav:fragment:graphId")
                }
                navHost.savedStateRegistry
                    .registerSavedStateProvider(
                        "android-support-nav:fragment:graphId",
                        f0_2(
                            navHost,
                            5,
                        )
                    )
                val currentGraphId = navHost.graphId
                val navInflaterLazy = navController.navInflaterLazy
                // A nonzero host graphId wins and is inflated with no start arguments. Otherwise
                // the id and start destination arguments come from the fragment arguments, and if
                // that id is also 0 no graph is set.
                if (currentGraphId != 0) {
                    impl.setGraph(
                        navInflaterLazy.value.inflate(currentGraphId),
                        null
                    )
                } else {
                    val arguments: Bundle? = navHost.arguments
                    if (arguments != null) {
                        graphId = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    val startDestinationArgs: Bundle? =
                        if (arguments != null) arguments.getBundle("android-support-nav:fragment:startDestinationArgs") else null
                    if (graphId != 0) {
                        impl.setGraph(
                            navInflaterLazy.value.inflate(graphId),
                            startDestinationArgs
                        )
                    }
                }
                return navController
            }
        }
    }
}
