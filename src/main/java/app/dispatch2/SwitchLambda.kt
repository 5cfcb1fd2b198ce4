/*
 * Runs one of many unrelated single-argument bodies chosen by an integer case id, casting the
 * captured object and the argument to the pair of types that body expects. A caller builds an
 * instance with a captured object and an id, and later passes it the event value; invoke then
 * changes the captured object, the AppSettings and MusicPlayerRemote singletons, or a database
 * connection, and returns Unit or a computed value. The instance itself keeps only those two
 * fields. Case 5 builds a second instance with id 7 and applies it to a fresh module before the
 * default modules load. Any id with no branch of its own falls into the crossfade branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class, kotlinx.serialization.InternalSerializationApi::class)

package app.dispatch2

import android.animation.ValueAnimator
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import analytics.AnalyticsLogger
import app.callbacks.SleepTimerDialog
import androidx.collection.LongSparseArray
import app.compat.ContextHelper
import app.databinding.FolderListBaseBinding
import app.databinding.MainBaseBinding
import app.databinding.OnboardingBaseBinding
import app.di.modules.AppModules
import app.di.modules.PlayerFactory
import app.init.lambdas.ProviderFactory
import app.media.AnimatorCallbackListener
import app.playback.MusicPlayerRemote
import app.prefs.AppSettings
import androidx.sqlite.SQLiteConnection
import app.folder.adapter.FolderAdapter
import app.music.songs.Folder
import com.hypersoft.billing.dataClasses.ProductDetail
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.mbridge.msdk.advanced.signal.c_2
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.MainApplication
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.ads.natives.AdmobPreloadNative
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.adsconfig.admob.enums.NativeType
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.SongEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.ThemeItemModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.AnimationEndAction
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.CrossFadePlayer.CurrentPlayer
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.services.PlaybackHost
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils.VerticalSeekBar
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.base.AbsMusicServiceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceChoiceFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntranceLanguageFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.EntrancePremiumFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.entrance.slider.SliderFragmentLight
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.equalizer.EqualizerFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.folder.FolderAudioFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.player.PlayerFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.player.PlayerPlaybackControlsFragment
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.cutomize.FragmentCustomize
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.theme_preview.ThemePreviewFragment
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection as TypeProjection
import kotlin.reflect.KVariance
import kotlin.time.DurationUnit
import kotlinx.coroutines.Waiter as LockWaiter
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.PolymorphicSerializer as PolymorphicTypeSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor as TypeDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl as DescriptorImpl
import kotlinx.serialization.descriptors.SerialKind as SerialKinds
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as GeneratedDescriptor
import kotlinx.serialization.internal.StringSerializer as TextSerializer
import kotlinx.serialization.json.JsonElement as JsonNode
import kotlin.time.TimeSource
import org.koin.core.KoinApplication as DiApplication
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module as DiModule
import org.koin.core.registry.ScopeRegistry
import org.koin.ext.getFullName
import org.koin.core.logger.Level
import themeui.ThemePagerAdapter

// The shrinker also merged lambdas of the served libraries in here (a coroutine mutex's unlock,
// kotlinx.serialization's descriptor builders and JSON tree encoder, Kotlin reflection's type
// printer, Room's connection factory); they name the served libraries' own classes and are never
// reached from the app. Not built: case 16 (a Room database setter whose holder class is not
// known), cases 12, 14 and 20 and case 6's annotation copy (they read private fields of
// kotlinx.serialization's serializers).
/** Single-argument callback whose behaviour is selected by [caseId]. */
class SwitchLambda(@JvmField val captured: Any?, @JvmField val caseId: Int) : (Any?) -> Any? {

    /**
     * Keeps only the mutex and selects case 4. The waiter argument is not stored, so case 4
     * unlocks without naming an owner.
     */
    internal constructor(mutex: Mutex, waiter: LockWaiter) : this(mutex, 4)

    /**
     * Keeps only the playlist list and selects case 23. The PlayerFactory argument is dropped,
     * because case 23 needs only the list and the connection it is invoked with.
     */
    constructor(dao: PlayerFactory, playlists: List<*>) : this(playlists, 23)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                // Case 0 hides the container only when the flag is true; false does nothing.
                val host = captured as ContainerHost
                if (p1 as Boolean) host.hideContainer()
                Unit
            }
            1 -> {
                // Case 1 stores the bitmap on the fragment before Glide loads it, so later reads
                // of previewBitmap match the image shown in imgMainBg.
                val self = captured as FragmentCustomize
                val bitmap = p1 as Bitmap
                self.previewBitmap = bitmap
                Glide.with(self)
                    .load(bitmap).into((self.binding as MainBaseBinding).imgMainBg)
                Unit
            }
            2 -> {
                val self = captured as SleepTimerDialog
                val remainingTime = p1 as String
                // This compares against the four-letter text "null", not a null reference. That
                // text clears the timer label, and any other text is shown as it is.
                if (remainingTime == "null") {
                    (self.binding.tvTimer as TextView).setText("")
                } else {
                    (self.binding.tvTimer as TextView).setText(remainingTime)
                }
                Unit
            }
            3 -> {
                // Case 3 fills the theme preview pager, then applies the lock state, button
                // background and preview for the position passed in the fragment arguments.
                val self = captured as ThemePreviewFragment
                val themes = p1 as List<ThemeItemModel>
                // Positions that are left out of the preview pager
                val hiddenPositions = setOf(0, 3, 12, 13)
                // Dropping indices shifts the positions that follow. With 15 themes, originals 1,
                // 2, 4–11 and 14 remain (11 items), so original index 4 becomes position 2. Hidden
                // indices past the end of the list are simply never matched.
                val adapterList = themes.filterIndexed { index, _ -> !hiddenPositions.contains(index) }
                self.themeItems = adapterList
                (self.binding as OnboardingBaseBinding).pager.setAdapter(
                    ThemePagerAdapter(self.childFragmentManager, self.lifecycle, adapterList)
                )

                // Without arguments, selectedIndex keeps its current value and only the final
                // setCurrentItem runs.
                val b = self.arguments
                if (b != null) {
                    // getInt returns 0 when the key is absent. The value indexes the filtered
                    // list, not the original one, so it must be below that list's size.
                    self.selectedIndex = b.getInt("position")
                    c_2.D(self.selectedIndex, "Step 3 Preview ", "TAGDATAAA")
                    // A locked theme shown to a non-premium user sets blurApplied and puts the
                    // ic_king drawable on the button. The icon is null when the fragment has no
                    // context.
                    if ((self.themeItems as List<ThemeItemModel>)[self.selectedIndex].isThemLock && !AppSettings.isPremium) {
                        self.blurApplied = true
                        val context = self.context
                        (self.binding as OnboardingBaseBinding).layoutButton.setIcon(
                            if (context != null) ContextHelper.getDrawable(
                                context,
                                R.drawable.ic_king
                            ) else null
                        )
                    } else {
                        // Unlocked themes, and every theme for premium users, clear the blur flag
                        // and the button icon.
                        self.blurApplied = false
                        (self.binding as OnboardingBaseBinding).layoutButton.setIcon(null)
                    }

                    (self.binding as OnboardingBaseBinding).layoutButton.background =
                        ContextHelper.getDrawable(
                            self.requireContext(),
                            (self.themeItems as List<ThemeItemModel>)[self.selectedIndex].imgPlayer
                        )

                    // The button background is the selected item's imgPlayer used as a drawable
                    // resource id.
                    val selectedTheme: ThemeItemModel = (self.themeItems as List<ThemeItemModel>)[self.selectedIndex]

                    // Positions below 10 go to showStaticTheme and the rest go to loadThemeImage.
                    // For example, position 9 takes the static path and position 10 the loading
                    // path.
                    if (self.selectedIndex < 10) {
                        self.showStaticTheme(selectedTheme)
                    } else {
                        self.loadThemeImage(selectedTheme)
                    }
                }
                (self.binding as OnboardingBaseBinding).pager.setCurrentItem(self.selectedIndex, false)
                Unit
            }
            4 -> {
                (captured as Mutex).unlock(null)
                Unit
            }
            5 -> {
                // Case 5 is the Koin start routine. It logs, registers the application context
                // through case 7, then loads AppModules.defaultModules, measuring the time only
                // when INFO logging is enabled.
                val application = captured as MainApplication
                val it = p1 as DiApplication
                val container = it.koin
                val logger = container.logger
                val level = Level.INFO

                // The logger emits only when its threshold is INFO or lower; otherwise the message
                // string is never built.
                if (logger.level <= level) {
                    logger.log(level, "[init] declare Android Context")
                }

                // The context module is built and loaded first, so the default modules loaded next
                // can resolve Application or Context from it.
                val contextModuleDeclaration = SwitchLambda(application, 7)
                val contextModule = DiModule()
                contextModuleDeclaration.invoke(contextModule)
                // Passing true allows later modules to replace definitions that have the same key.
                container.loadModules(listOf(contextModule), true)

                val tasks = AppModules.defaultModules
                // The application never turns overriding off, so Koin's default holds.
                val allowOverride = true

                if (logger.level <= level) {
                    // The timing uses a monotonic clock, so wall-clock changes do not affect it.
                    // Microseconds divided by 1000 give milliseconds with a fraction; for example,
                    // 1530 µs prints as 1.53 ms. The count includes the context module's
                    // definitions.
                    val mark = TimeSource.Monotonic.markNow()
                    container.loadModules(tasks, allowOverride)
                    val elapsed = mark.elapsedNow()
                    logger.display(
                        level,
                        "Started ${container.instanceRegistry.size()} definitions in " +
                            "${elapsed.toDouble(DurationUnit.MICROSECONDS) / 1000.0} ms"
                    )
                } else {
                    container.loadModules(tasks, allowOverride)
                }
                Unit
            }
            6 -> {
                // Case 6 describes a polymorphic value as two elements: a string "type" and a
                // contextual "value" named after the base class. For a base class Shape, the name
                // is "kotlinx.serialization.Polymorphic<Shape>".
                val self = captured as PolymorphicTypeSerializer<*>
                val b = p1 as SerialDescriptorBuilder

                b.element("type", TextSerializer.descriptor)
                b.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" +
                            (self.baseClass as kotlin.jvm.internal.ClassReference).simpleName + ">",
                        SerialKinds.CONTEXTUAL,
                        *arrayOf<TypeDescriptor>()
                    )
                )
                Unit
            }
            7 -> {
                // Case 7 registers the captured context as a root-scope singleton. An Application
                // is registered under Application and also bound as Context; any other context is
                // registered only under Context.
                val config = captured as Context
                val it = p1 as DiModule

                if (config is Application) {
                    // The definition has no qualifier, and its factory returns the same captured
                    // object on every resolution.
                    val definition = BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        Application::class,
                        null,
                        { config },
                        Kind.Singleton,
                        emptyList()
                    )
                    val provider: InstanceFactory<*> = SingleInstanceFactory(definition)
                    it.indexPrimaryType(provider)
                    // Also bind the Application instance as Context
                    val boundType = Context::class
                    val boundDefinition = provider.beanDefinition
                    // Adding Context to the secondary types makes the definition report both
                    // Application and Context.
                    boundDefinition.secondaryTypes = boundDefinition.secondaryTypes + boundType
                    val scopeKey = boundDefinition.scopeQualifier
                    // The key is the class's full name, then "::", then the scope qualifier, for
                    // example "android.content.Context::" followed by the root qualifier. put
                    // replaces any existing provider under that key.
                    val mapping = boundType.getFullName() + "::" + scopeKey
                    it.mappings.put(mapping, provider)
                } else {
                    val definition = BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        Context::class,
                        null,
                        { config },
                        Kind.Singleton,
                        emptyList()
                    )
                    it.indexPrimaryType(SingleInstanceFactory(definition))
                }
                Unit
            }
            8 -> {
                val p0 = captured as DescriptorImpl
                val i = p1 as Int
                // Case 8 formats element i as "name: serialName". An element named "id" whose
                // descriptor is "kotlin.Int" gives "id: kotlin.Int".
                p0.getElementName(i) + ": " + p0.getElementDescriptor(i).serialName
            }
            9 -> {
                // Case 9 reacts to the entrance choice native ad signal. It acts only when the
                // value is true and the fragment is added.
                val exp = captured as EntranceChoiceFragment
                val showAd = p1 as Boolean

                if (showAd && exp.isAdded) {
                    if (exp.isAdded) {
                        val mainActivity = exp.activity
                        if (mainActivity != null) {
                            Log.d("AdsInformation", "Call Show Admob Native")
                            // Which analytics event is logged depends only on whether e_2.f is
                            // null. In both paths the event fires only for a non-premium user on a
                            // network with WiFi, cellular, ethernet or VPN transport.
                            if (e_2.f != null) {
                                val context = exp.context
                                if (context != null) {
                                    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                                    // getNetworkCapabilities can return null, and that case logs
                                    // nothing.
                                    val manager = context.getSystemService("connectivity") as ConnectivityManager
                                    val activeNetwork = manager.activeNetwork
                                    if (activeNetwork != null) {
                                        val capabilities = manager.getNetworkCapabilities(activeNetwork)
                                        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) && !AppSettings.isPremium
                                        ) {
                                            AnalyticsLogger.logEvent("exp_native_choice_time_in")
                                        }
                                    }
                                }
                            } else {
                                val context = exp.context
                                if (context != null) {
                                    val manager = context.getSystemService("connectivity") as ConnectivityManager
                                    val activeNetwork = manager.activeNetwork
                                    if (activeNetwork != null) {
                                        val capabilities = manager.getNetworkCapabilities(activeNetwork)
                                        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) && !AppSettings.isPremium
                                        ) {
                                            AnalyticsLogger.logEvent("exp_native_choice_time_out")
                                        }
                                    }
                                }
                            }

                            // The ad is requested whether or not an event was logged, including
                            // when there is no active network.
                            AdmobPreloadNative.displayNativeAd(
                                mainActivity,
                                exp.binding.adsPlaceHolder,
                                NativeType.ENTRANCE
                            )
                        }
                    }
                    // The root layout becomes visible whenever the value is true and the fragment
                    // is added, even if the activity was null and no ad was requested.
                    exp.binding.rootLayout.visibility = View.VISIBLE
                }
                Unit
            }
            10 -> {
                // Case 10 follows the case 9 pattern for the language screen, with its own events.
                // Here premium users get no ad request, and the ad area is collapsed instead.
                val p0 = captured as EntranceLanguageFragment
                val showAd = p1 as Boolean

                Log.d("splashNative", "onViewCreated: EntranceLanguage Inside PreNative Observer")
                if (showAd) {
                    Log.d(
                        "splashNative",
                        "onViewCreated: EntranceLanguage Inside PreNative Observer 1"
                    )
                    if (p0.isAdded && p0.isAdded) {
                        val mainActivity = p0.activity
                        if (mainActivity != null) {
                            Log.d("AdsInformation", "Call Show Admob Native")
                            if (e_2.f != null) {
                                val context = p0.context
                                if (context != null) {
                                    val manager = context.getSystemService("connectivity") as ConnectivityManager
                                    val activeNetwork = manager.activeNetwork
                                    if (activeNetwork != null) {
                                        val capabilities = manager.getNetworkCapabilities(activeNetwork)
                                        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) && !AppSettings.isPremium
                                        ) {
                                            AnalyticsLogger.logEvent("exp_native_language_time_in")
                                        }
                                    }
                                }
                            } else {
                                val context = p0.context
                                if (context != null) {
                                    val manager = context.getSystemService("connectivity") as ConnectivityManager
                                    val activeNetwork = manager.activeNetwork
                                    if (activeNetwork != null) {
                                        val capabilities = manager.getNetworkCapabilities(activeNetwork)
                                        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) && !AppSettings.isPremium
                                        ) {
                                            AnalyticsLogger.logEvent("exp_native_language_time_out")
                                        }
                                    }
                                }
                            }
                            if (!AppSettings.isPremium) {
                                AdmobPreloadNative.displayNativeAd(
                                    mainActivity,
                                    p0.binding.adsContainer,
                                    NativeType.SLIDER_LIGHT
                                )
                            } else {
                                // A guideline at 0.99 pushes the split almost to the end, and
                                // hiding the container removes its space.
                                p0.binding.guideline.setGuidelinePercent(0.99f)
                                p0.binding.adsContainer.visibility = View.GONE
                            }
                        }
                    }
                }
                Unit
            }
            11 -> {
                // Case 11 takes the price of the product with id basic_product_yearly_new from the
                // billing list. If several products match, the last one wins. If none match, the
                // old price stays, but showPlanPrice still runs.
                val fragment = captured as EntrancePremiumFragment
                val planData = fragment.planData
                val products = p1 as List<ProductDetail>?
                Log.d("BillingTAG", "Billing: initObservers: $products")
                try {
                    // A null list makes !! throw NullPointerException, which the catch below
                    // absorbs, so showPlanPrice is skipped in that case.
                    for (product in products!!) {
                        if (product.productId == "basic_product_yearly_new") {
                            planData.planPrice = product.price
                        }
                    }
                    fragment.showPlanPrice()
                } catch (e: Exception) {
                }
                Unit
            }
            13 -> {
                // Case 13 produces the same "name: serialName" text as case 8, for
                // plugin-generated descriptors.
                val p0 = captured as GeneratedDescriptor
                val it = p1 as Int
                p0.getElementName(it) + ": " + p0.getElementDescriptor(it).serialName
            }
            15 -> {
                // Case 15 renders one type projection. A null variance means a star projection and
                // gives "*". Otherwise the type's text gets a prefix: for example, OUT with the
                // type's text "kotlin.String" gives "out kotlin.String", and INVARIANT gives the
                // bare type.
                captured as kotlin.jvm.internal.TypeReference
                val it = p1 as TypeProjection
                val variance = it.variance
                val type = it.type
                if (variance == null) "*" else {
                    val typeStr = type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeStr
                        KVariance.IN -> "in $typeStr"
                        KVariance.OUT -> "out $typeStr"
                    }
                }
            }
            17 -> {
                // Case 17 only checks that the argument is a SQLiteConnection, then returns the
                // result of the captured factory.
                val factory = captured as () -> Any?
                p1 as SQLiteConnection
                factory.invoke()
            }
            18 -> {
                // Case 18 shows the dark slider ad. It hides adContainer and fills
                // newAdsPlaceholder with SLIDER_DARK. The button row appears whenever the fragment
                // is added, even with no activity.
                val fragment = captured as SliderFragment
                val showAd = p1 as Boolean
                Log.d("splashNative", "onViewCreated: SliderFragment Inside PreNative Observer")
                if (showAd) {
                    Log.d(
                        "splashNative",
                        "onViewCreated: SliderFragment Inside PreNative Observer 1"
                    )
                    if (fragment.isAdded) {
                        if (fragment.isAdded) {
                            val mainActivity = fragment.activity
                            if (mainActivity != null) {
                                Log.d("AdsInformation", "Call Show Admob Native")
                                fragment.binding.adContainer.visibility = View.GONE
                                AdmobPreloadNative.displayNativeAd(
                                    mainActivity,
                                    fragment.binding.newAdsPlaceholder,
                                    NativeType.SLIDER_DARK
                                )
                            }
                        }
                        fragment.binding.layoutButtons.visibility = View.VISIBLE
                    }
                }
                Unit
            }
            19 -> {
                // Case 19 matches case 18, except that it shows the SLIDER_LIGHT native type.
                val fragment = captured as SliderFragmentLight
                val showAd = p1 as Boolean
                Log.d(
                    "splashNative",
                    "onViewCreated: SliderFragmentLight Inside PreNative Observer"
                )
                if (showAd) {
                    Log.d(
                        "splashNative",
                        "onViewCreated: SliderFragmentLight Inside PreNative Observer 1 "
                    )
                    if (fragment.isAdded) {
                        if (fragment.isAdded) {
                            val mainActivity = fragment.activity
                            if (mainActivity != null) {
                                Log.d("AdsInformation", "Call Show Admob Native")
                                fragment.binding.adContainer.visibility = View.GONE
                                AdmobPreloadNative.displayNativeAd(
                                    mainActivity,
                                    fragment.binding.newAdsPlaceholder,
                                    NativeType.SLIDER_LIGHT
                                )
                            }
                        }
                        fragment.binding.layoutButtons.visibility = View.VISIBLE
                    }
                }
                Unit
            }
            21 -> {
                // Case 21 stores the element in the shared reference, so the code holding that
                // reference can read it after the call. Each call overwrites the previous element.
                val b = captured as Ref.ObjectRef<JsonNode>
                val json = p1 as JsonNode
                b.element = json
                Unit
            }
            22 -> {
                // Case 22 applies an equalizer preset chosen in the list. Position 0 is ignored
                // entirely. Positions 1–9 log a named event, and larger values log nothing but are
                // still applied.
                val fragment = captured as EqualizerFragment
                val preset = p1 as Int
                if (preset != 0) {
                    when (preset) {
                        1 -> AnalyticsLogger.logEvent("exp_normal_preset")
                        2 -> AnalyticsLogger.logEvent("exp_classic_preset")
                        3 -> AnalyticsLogger.logEvent("exp_dance_preset")
                        4 -> AnalyticsLogger.logEvent("exp_folk_preset")
                        5 -> AnalyticsLogger.logEvent("exp_heavy_metal_preset")
                        6 -> AnalyticsLogger.logEvent("exp_hip_hop_preset")
                        7 -> AnalyticsLogger.logEvent("exp_jazz_preset")
                        8 -> AnalyticsLogger.logEvent("exp_pop_preset")
                        9 -> AnalyticsLogger.logEvent("exp_rock_metal_preset")
                        else -> {}
                    }
                    try {
                        // Presets above the first two are locked unless unlocked or premium
                        if (preset > 2 && !MusicPlayerRemote.presetsUnlocked && !AppSettings.isPremium) {
                            // For a locked preset, the options dialog opens only if the fragment
                            // is added and the dialog exists and is not already showing. The
                            // preset is not applied.
                            if (fragment.isAdded) {
                                val dialog = fragment.optionsDialog
                                if (dialog != null && !dialog.isShowing) {
                                    fragment.optionsDialog?.show()
                                }
                            }
                        } else {
                            // The highlight, the fragment field and the saved setting are updated
                            // before the equalizer call, so a failure below still leaves the new
                            // selection recorded.
                            fragment.presetAdapter?.selectedPosition = preset
                            fragment.selectedPreset = preset
                            AppSettings.saveEqualizerPreset(preset)
                            // List positions are one above equalizer preset numbers; for example,
                            // position 4 applies preset 3.
                            MusicPlayerRemote.equalizer?.usePreset((preset - 1).toShort())
                            // When the equalizer is null, usePreset is skipped, but this !! throws
                            // NullPointerException. The last catch prints it, and the seek bars do
                            // not move.
                            val numberOfBands = MusicPlayerRemote.equalizer!!.numberOfBands
                            val minLevel = MusicPlayerRemote.equalizer!!.bandLevelRange[0]
                            for (i in 0 until numberOfBands) {
                                val bar = fragment.bandSeekBars[i] as VerticalSeekBar
                                // Progress is the band level shifted so the lowest level maps to
                                // 0. With a range of −1500..1500, a band at 300 shows progress
                                // 1800.
                                bar.progress = MusicPlayerRemote.equalizer!!.getBandLevel(i.toShort()) - minLevel
                            }
                            fragment.presetAdapter?.notifyDataSetChanged()
                        }
                    } catch (e: IllegalArgumentException) {
                        // All three handlers print the stack trace and keep the screen running.
                        // The narrower types come first, as Kotlin requires.
                        e.printStackTrace()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                Unit
            }
            23 -> {
                // Case 23 deletes each listed playlist by id with one prepared statement: bind,
                // step, then reset before the next row. Null entries are skipped, and use closes
                // the statement even when a step throws.
                val arg0 = captured as List<PlaylistEntity?>
                val arg1 = p1 as SQLiteConnection
                val newField = arg1.prepare("DELETE FROM `PlaylistEntity` WHERE `playlist_id` = ?")
                newField.use {
                    for (i in arg0) {
                        if (i != null) {
                            newField.bindLong(1, i.playlistId)
                            newField.step()
                            newField.reset()
                            // d_2.q receives the connection after each row is deleted.
                            d_2.q(arg1)
                        }
                    }
                }
                Unit
            }
            24 -> {
                // Case 24 loads every playlist with its songs in two passes over one statement.
                // The first pass creates an empty song list per distinct id, loadPlaylistSongs
                // fills those lists, and the second pass pairs each row with its list. The finally
                // block closes the statement on success or failure.
                val arg0 = captured as PlayerFactory
                val arg1 = p1 as SQLiteConnection
                val newField = arg1.prepare("SELECT * FROM PlaylistEntity")
                try {
                    val idIndex = e_2.p(newField, "playlist_id")
                    val nameIndex = e_2.p(newField, "playlist_name")
                    val songsByPlaylist = LongSparseArray<ArrayList<SongEntity>>()

                    while (newField.step()) {
                        val i = newField.getLong(idIndex)
                        // A negative indexOfKey means the id is new, so duplicate rows share one
                        // list instead of replacing it.
                        if (songsByPlaylist.indexOfKey(i) < 0) {
                            songsByPlaylist.put(i, arrayListOf())
                        }
                    }
                    newField.reset()
                    // The song lists must exist before this call, because loadPlaylistSongs
                    // receives the same sparse array that the second pass reads from.
                    arg0.loadPlaylistSongs(arg1, songsByPlaylist)
                    val playlists = ArrayList<PlaylistWithSongs>()
                    while (newField.step()) {
                        val entity = PlaylistEntity(newField.getLong(idIndex),
                            if (newField.isNull(nameIndex)) {
                                ""
                            } else {
                                newField.getText(nameIndex)
                            })
                        val songs =
                            songsByPlaylist.get(newField.getLong(idIndex)) as ArrayList<SongEntity>
                        playlists.add(PlaylistWithSongs(entity, songs))
                    }
                    playlists
                } finally {
                    newField.close()
                }
            }
            25 -> {
                // Case 25 submits the folders with a null header row at position 0 when the list
                // is not empty. Three folders give four items and the title "All folders (3)"; no
                // folders give an empty list and "All folders (0)".
                val fragment = captured as FolderAudioFragment
                val models = p1 as List<*>

                val items = ArrayList<Any?>()
                items.addAll(models)
                // Leading header row when there is at least one folder
                if (items.isNotEmpty()) {
                    items.add(0, null)
                }
                (fragment.folderAdapter.value as FolderAdapter).submitList(items as List<Folder>)
                (fragment.binding as FolderListBaseBinding).title.setText("All folders (${models.size})")
                Unit
            }
            26 -> {
                // Case 26 handles back presses by collapsing the main activity's panel. The
                // callback argument is only cast.
                val fragment: AbsMusicServiceFragment = captured as PlayerFragment
                p1 as OnBackPressedCallback
                Log.d("offerDialog", "onBackPressed: Collapsed 1")
                fragment.mainActivity.collapsePanel()
                Unit
            }
            27 -> {
                // Case 27 handles a sleep timer choice. The value 8 only sets isConnected to true.
                // The value 5 sends "null" to playerSettings and cancels the running timer. Any
                // other value starts a timer with that value. The fragment is then updated with
                // the value, with the cancel flag set only for 5.
                val b = captured as PlayerPlaybackControlsFragment
                p1 as Int
                if (p1 != 8) {
                    try {
                        // isConnected is cleared before the timer work, so it stays false even if
                        // a later step throws. The empty catch drops that exception.
                        MusicPlayerRemote.isConnected = false
                        val z = p1 == 5
                        if (z) {
                            Log.d("DATADIALOG", "called")
                            MusicPlayerRemote.playerSettings?.invoke("null")
                            MusicPlayerRemote.sleepTimer?.cancel()
                        } else {
                            MusicPlayerRemote.startSleepTimer(p1)
                        }
                        b.setSleepTimer(p1.toLong(), b.requireContext(), z)
                    } catch (e: Exception) {
                    }
                } else {
                    MusicPlayerRemote.isConnected = true
                }
                Unit
            }
            28 -> {
                // Case 28 returns the value produced by the captured ProviderFactory.
                val b = captured as ProviderFactory
                b.invoke()
            }
            else -> {
                // Every id without its own branch lands here and must capture a PlaybackHost. A
                // true value starts a crossfade; false does nothing.
                val b = captured as PlaybackHost
                if (p1 as Boolean) {
                    b.incomingPlayer()?.start()

                    // Both players must exist. The incoming one has already been started when
                    // these !! checks run.
                    val incoming = b.incomingPlayer()!!
                    val outgoing = b.outgoingPlayer()!!

                    b.crossFadeStarted = true

                    val endAction = AnimationEndAction(b)
                    val duration = AppSettings.crossFadeDuration
                    // crossFadeDuration is multiplied by 1000 to give milliseconds, so 3 gives a
                    // 3000 ms animator. At a fraction of 0.25, the incoming volume is 0.25 and the
                    // outgoing volume is 0.75, and the two always add to 1. A zero duration
                    // creates no animator, so volumes stay untouched and fadeAnimator becomes
                    // null.
                    val animator = if (duration * 1000 == 0) null else ValueAnimator.ofFloat(0f, 1f).apply {
                        this.duration = (duration * 1000).toLong()
                        addUpdateListener {
                            val value = it.animatedValue as Float
                            incoming.setVolume(value, value)
                            outgoing.setVolume(1f - value, 1f - value)
                        }
                        // The end action runs through this listener only when an animator exists.
                        addListener(AnimatorCallbackListener(endAction, 0))
                    }
                    b.fadeAnimator = animator
                    animator?.start()

                    // The active player swaps as soon as the fade starts, not when it ends:
                    // NOT_SET and PLAYER_ONE become PLAYER_TWO, and PLAYER_TWO becomes PLAYER_ONE.
                    val active = b.activePlayer
                    b.activePlayer =
                        if (active == CurrentPlayer.PLAYER_ONE || active == CurrentPlayer.NOT_SET) CurrentPlayer.PLAYER_TWO else
                            CurrentPlayer.PLAYER_ONE
                    val service = b.musicService
                    // Without a bound service, only the host's own flags change, and no crossfade
                    // notification is sent.
                    if (service != null) {
                        service.crossFadeActive = true
                        service.onCrossFadeStarted()
                    }
                }
                Unit
            }
        }
    }
}
