package viewmodels

import app.folder.adapter.MediaViewModel
import app.premium.PremiumViewModel
import app.prefs.AppSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel.ThemeViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium.SubscriptionViewModel
import home.WallpaperSettings
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import settings.SearchViewModel

/**
 * A screen's handle on the app-wide view models. They are Koin singletons, so every screen that
 * asks through here shares the videos loaded once and the same layout and sort choices.
 */
class AppViewModels : KoinComponent {

    fun videosViewModel(): VideosViewModel = get()

    /** The videos view model under the name the videos tab uses. */
    fun getViewModel(): VideosViewModel = videosViewModel()

    /** Stateless over the app's preferences (the DI has no definition of it), so any instance reads the same choices. */
    fun searchViewModel(): SearchViewModel = SearchViewModel(AppSettings.preferences)

    /** The audio side's hand-over between screens: the picked songs and the open folder's name. */
    fun mediaViewModel(): MediaViewModel = get()

    fun getSettings(): AppSettings = AppSettings

    fun videoDao(): VideoDao = VideoDao(get(), videosViewModel())

    val appSettings: AppSettings
        get() = AppSettings

    fun themeViewModel(): ThemeViewModel = get()

    /** Resolved on first use, like the view models above. */
    val subscriptionLazy: Lazy<SubscriptionViewModel> = lazy { get() }

    /** The premium offer and dialog state, one for the whole process. */
    fun premiumViewModel(): PremiumViewModel = PremiumViewModel

    fun subscriptionState(): PremiumViewModel = PremiumViewModel

    fun wallpaperSettings(): WallpaperSettings = WallpaperSettings
}
