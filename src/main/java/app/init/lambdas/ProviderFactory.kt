package app.init.lambdas

import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.navigation.navOptions
import ads.banners.switchmap.SwitchBannerLoader
import app.ui.AddPlaylistAdapter
import app.ads3.RewardHandler
import app.media.adapters.SortingAdapter
import kotlinx.coroutines.asCoroutineDispatcher
import themepreview.ThemePreviewAdapter
import viewmodels.AppViewModels
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * Creates the value for the provider selected by position. The shrinker also merged providers of
 * the served libraries in here (positions 4, 7 to 10, 18 and 21 to 25 and 28: lifecycle's lazy,
 * Crashlytics' workers, JSON element descriptors and three unnamed library objects); the libraries
 * keep their own copies, so those positions are not built.
 */
class ProviderFactory(val position: Int) : () -> Any {

    /**
     * The owner is dropped, so only the position decides what is created.
     */
    constructor(owner: Any?, position: Int) : this(position)

    override fun invoke() : Any {
        // Any position without a branch, including negative ones, falls through to RewardHandler.
        return when (position) {
            0 -> SavedStateViewModelFactory()
            1 -> InitializerViewModelFactoryBuilder().apply {
                addInitializer(SavedStateViewModel::class) { // create the view model
                    SavedStateViewModel(createSavedStateHandle())
                }
            }.build()
            2 -> SwitchBannerLoader()
            3 -> ThemePreviewAdapter()
            5 -> AddPlaylistAdapter(AddPlaylistAdapter.diffCallback)
            6 -> ThemePreviewAdapter()
            11 -> SortingAdapter()
            12 -> AppViewModels()
            13 -> navOptions {
                // This is set before the block runs. The values passed on are read back after it.
                // Branch 14 differs only in SwitchLambda(7).
                launchSingleTop = false
                anim { SwitchLambda(6).invoke(this) }
            }
            14 -> navOptions {
                launchSingleTop = false
                anim { SwitchLambda(7).invoke(this) }
            }
            // random value in [65536, 2147483647]
            15 -> Random.nextInt(2147418112) + 65536
            16 -> arrayListOf<String>()
            17 -> SwitchBannerLoader()
            19 -> SwitchBannerLoader()
            20 -> {
                // Every call for position 20 starts a fresh four-thread pool.
                val me = Executors.newFixedThreadPool(4)
                me.asCoroutineDispatcher()
            }
            26 -> Unit
            27 -> true
            else -> RewardHandler()
        }
    }
}
