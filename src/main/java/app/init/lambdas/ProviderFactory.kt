/*
 * Maps an integer position to a new or shared object for the caller: view-model factories, list
 * adapters, banner loaders, navigation options, serializer descriptors, a coroutine dispatcher or
 * plain constants. The `when` is evaluated on every `invoke()`, so branches that construct
 * something give a fresh instance per call. Callers get back `Any` and must cast to the type their
 * position produces. Any unmatched position, including negatives, yields a `RewardHandler`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.init.lambdas

import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.navigation.navOptions
import ads.banners.switchmap.SwitchBannerLoader
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer
import app.ui.AddPlaylistAdapter
import app.ads3.RewardHandler
import app.media.adapters.SortingAdapter
import themepreview.ThemePreviewAdapter
import viewmodels.AppViewModels
import java.util.concurrent.Executors
import kotlin.random.Random

// Creates the value for the provider selected by position.
class ProviderFactory(val position: Int) : () -> Any {

    /**
     * The owner argument is dropped; only the position decides what `invoke()` returns.
     */
    constructor(owner: Any?, position: Int) : this(position)

    override fun invoke() : Any {
        return when (position) {
            0 -> SavedStateViewModelFactory()
            1 -> InitializerViewModelFactoryBuilder().apply {
                addInitializer(SavedStateViewModel::class) { // create the view model
                    // `createSavedStateHandle()` reads the `CreationExtras` supplied when the view
                    // model is created, so those extras must carry the saved-state registry owner
                    // and view-model store owner or creation fails.
                    SavedStateViewModel(createSavedStateHandle())
                }
            }.build()
            // Positions 2, 17 and 19 all give separate `SwitchBannerLoader` instances.
            2 -> SwitchBannerLoader()
            3 -> ThemePreviewAdapter()
            4 -> CreationExtras.Empty
            5 -> AddPlaylistAdapter(AddPlaylistAdapter.diffCallback)
            6 -> ThemePreviewAdapter()
            // Positions 7 to 10, 18 and 28 were library initialisers (Crashlytics workers and
            // others) that no app code asks this factory for; they now fall to the default.
            11 -> SortingAdapter()
            12 -> AppViewModels()
            13 -> {
                // Branch 14 differs only in SwitchLambda(7), which sets the same animations.
                navOptions {
                    // With single-top off, navigating again to the same destination pushes another
                    // copy onto the back stack.
                    launchSingleTop = false
                    anim { SwitchLambda(6).invoke(this) }
                }
            }
            14 -> {
                navOptions {
                    launchSingleTop = false
                    anim { SwitchLambda(7).invoke(this) }
                }
            }
            // random value in [65536, 2147483647]
            15 -> Random.Default.nextInt(2147418112) + 65536
            // A new empty list per call, so callers never share its contents.
            16 -> arrayListOf<String>()
            17 -> SwitchBannerLoader()
            19 -> SwitchBannerLoader()
            20 -> {
                // Every call starts another four-thread pool; the caller owns the returned
                // dispatcher and must close it to shut that pool down.
                val me = Executors.newFixedThreadPool(4)
                me.asCoroutineDispatcher()
            }
            21 -> JsonPrimitiveSerializer.descriptor
            22 -> JsonNullSerializer.descriptor
            23 -> JsonLiteralSerializer.descriptor
            24 -> JsonObjectSerializer.descriptor
            25 -> JsonArraySerializer.descriptor
            26 -> Unit
            27 -> true
            else -> RewardHandler()
        }
    }
}
