package app.init.lambdas

import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import eb.b_2
import ads.banners.switchmap.c_2
import ji.a_2
import kj.a0_2
import kj.d0_2
import kj.f_2
import kj.s_2
import kj.v_2
import ni.d_2
import app.ui.AddPlaylistAdapter
import app.ads3.RewardHandler
import app.media.adapters.SortingAdapter
import themepreview.ThemePreviewAdapter
import vh.p_2
import vi.q0_2
import viewmodels.AppViewModels
import x3.f0_2
import x3.g0_2
import java.util.concurrent.Executors

// Creates the value for the provider selected by position.
class ProviderFactory(val position: Int) : a_2<Any> {

    /**
     * The owner is dropped, so only the position decides what is created.
     */
    constructor(owner: Any?, position: Int) : this(position)

    override fun invoke() : Any {
        // Any position outside 0..28, including negative ones, falls through to RewardHandler.
        return when (position) {
            0 -> SavedStateViewModelFactory()
            1 -> InitializerViewModelFactoryBuilder().apply {
                addInitializer(SavedStateViewModel::class) { // create the view model
                    SavedStateViewModel()
                }
            }.build()
            2 -> c_2()
            3 -> ThemePreviewAdapter()
            4 -> ViewModelLazy.a()
            5 -> AddPlaylistAdapter(AddPlaylistAdapter.diffCallback)
            6 -> ThemePreviewAdapter()
            7 -> CrashlyticsWorkers.c()
            8 -> CrashlyticsWorkers.a()
            9 -> CrashlyticsWorkers.b()
            10 -> dd.e_2()
            11 -> SortingAdapter()
            12 -> AppViewModels()
            13 -> {
                // This is set before the block runs. The values passed on are read back after it.
                // Branch 14 differs only in BuilderBlock(7).
                val builder = g0_2()
                builder.b = false
                builder.a(BuilderBlock(6))
                val anim = builder.a
                f0_2(builder.b, builder.c, builder.d, false, builder.e, anim.a, anim.b, anim.c, anim.d)
            }
            14 -> {
                val builder = g0_2()
                builder.b = false
                builder.a(BuilderBlock(7))
                val anim = builder.a
                f0_2(builder.b, builder.c, builder.d, false, builder.e, anim.a, anim.b, anim.c, anim.d)
            }
            // random value in [65536, 2147483647]
            15 -> d_2.b.a(2147418112) + 65536
            16 -> arrayListOf<String>()
            17 -> c_2()
            18 -> b_2()
            19 -> c_2()
            20 -> {
                // Every call for position 20 starts a fresh four-thread pool.
                val me = Executors.newFixedThreadPool(4)
                q0_2(me)
            }
            21 -> d0_2.b
            22 -> v_2.b
            23 -> s_2.b
            24 -> a0_2.b
            25 -> f_2.b
            26 -> p_2.a
            27 -> true
            28 -> t5.e_2(0)
            else -> RewardHandler()
        }
    }
}
