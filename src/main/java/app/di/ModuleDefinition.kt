/*
 * Builds the app's dependencies from a Koin Scope through top-level factory lambdas, and exposes
 * them through one two-argument function object selected by an integer id. The same object also
 * handles coroutine context folds, song comparisons and serializer lookups. Each factory takes a
 * Scope and a ParametersHolder, resolves constructor arguments with scope.get() by type, and reads
 * runtime arguments by position from the holder. invoke casts its two untyped arguments to the
 * types the chosen branch needs, so a caller must pass the pair that matches the id or the cast
 * throws ClassCastException. Factories depend on each other only through the scope, so every type
 * they request must be resolvable there.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.content.SharedPreferences
import app.init.lambdas.PrefsNames
import app.folder.adapter.MediaViewModel
import app.music.songs.AlbumRepository2
import app.music.songs.ArtistRepository2
import app.music.songs.PlaylistRepository
import app.music.songs.QueueRepository
import app.music.songs.SearchRepository
import app.music.songs.SongRepository
import app.playlists.PlaylistDetailsViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.Database
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistWithSongs
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Artist
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.LibraryRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.PlaybackRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumDetailsViewModel as AlbumViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistDetailsViewModel as ArtistViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel.ThemeViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium.SubscriptionViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import app.billing.SettingsViewModel
import androidx.room.Room.databaseBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.AppPreferences
import preferences.DefaultPreferences

/**
 * Resolves the repository's single constructor argument from the scope by its parameter type.
 */
internal val songRepositoryDefinition : (Scope , ParametersHolder) -> SongRepository =
        { it:Scope,_-> SongRepository(it.get()) }
private val albumRepositoryDefinition: (Scope, ParametersHolder) -> AlbumRepository2 =
    { scope, _ -> AlbumRepository2(scope.get()) }

private val  artistRepositoryDefinition: (Scope, ParametersHolder) -> ArtistRepository2 =
    { scope, _ ->
        ArtistRepository2(
            scope.get(),
            scope.get()
        )
    }

/**
 * Both arguments are resolved by type, so two parameters of the same type would receive the same
 * resolved instance.
 */
private val playlistRepositoryDefinition: (Scope, ParametersHolder) -> PlaylistRepository =
    { scope, _ ->
        PlaylistRepository(
            scope.get(),
            scope.get()
        )
    }

private val searchRepositoryDefinition: (Scope, ParametersHolder) -> SearchRepository =
    { scope, _ ->
        SearchRepository(
           scope.get()

        )
    }
private val queueRepositoryDefinition: (Scope, ParametersHolder) -> QueueRepository =
    { scope, _ ->
        // resolved for their side effects only; the repository takes no arguments
        scope.get<SongRepository>()
        scope.get<AlbumRepository2>()
        scope.get<ArtistRepository2>()
        QueueRepository(

        )
    }
/**
 * Each of the four arguments needs a definition for its parameter type in the scope, or resolution
 * fails when the repository is first requested.
 */
private val libraryRepositoryDefinition: (Scope, ParametersHolder) -> LibraryRepository =
    { scope, _ ->
        LibraryRepository(

            scope.get(),
            scope.get(),
           scope.get(),
            scope.get()

        )
    }
private val videosViewModelDefinition: (Scope, ParametersHolder) -> VideosViewModel =
    { scope, _ ->
        VideosViewModel(


        )
    }
/**
 * Ignores both scope and parameters, so each call returns a new instance with no injected state.
 */
private val mediaViewModelDefinition : (Scope , ParametersHolder) -> MediaViewModel =
    { it: Scope, _ -> MediaViewModel() }

private val settingsViewModelDefinition: (Scope, ParametersHolder) -> SettingsViewModel =
    { scope, _ ->
        SettingsViewModel(
            scope.androidContext(),
        )
    }
private val themeViewModelDefinition: (Scope, ParametersHolder) -> ThemeViewModel =
    { scope, _ ->
        ThemeViewModel(
            scope.get()
        )
    }
private val subscriptionViewModelDefinition : (Scope , ParametersHolder) -> SubscriptionViewModel =
    { it: Scope, _ -> SubscriptionViewModel() }
private val fragmentViewModelDefinition : (Scope , ParametersHolder) -> FragmentViewModel =
    { it: Scope, _ -> FragmentViewModel(it.get()) }
/**
 * The caller must pass the album id as the first parameter, for example parametersOf(42L), because
 * destructuring the holder reads it by position and type.
 */
private val albumViewModelDefinition: (Scope, ParametersHolder) -> AlbumViewModel =
    { scope, (albumId: Long) ->
        AlbumViewModel(
            scope.get(),
            albumId
        )
    }
/**
 * Reads a nullable Long id and then a String name by position, so the caller passes them in that
 * order, for example parametersOf(null, "name").
 */
private val artistViewModelDefinition : (Scope , ParametersHolder) -> ArtistViewModel =
    { it: Scope, (artistId: Long?, artistName: String) ->
        ArtistViewModel(
            it.get() ,
            artistId
            ,
            artistName
        )
    }
/**
 * Expects the PlaylistWithSongs object as the first runtime parameter.
 */
private val playlistDetailsDefinition: (Scope, ParametersHolder) -> PlaylistDetailsViewModel =
    { scope, (playlistWithSongs: PlaylistWithSongs) ->
        PlaylistDetailsViewModel(
            scope.get(),
            playlistWithSongs
        )
    }
/**
 * Opens the Room database file playlist.db. With fallbackToDestructiveMigration, a schema version
 * change that has no migration path drops and recreates the tables, so stored playlists are lost.
 */
private val databaseDefinition: (Scope, ParametersHolder) -> Database =
    { scope, _ ->
        val builder = databaseBuilder(scope.androidContext(), Database::class.java, "playlist.db")
        builder.fallbackToDestructiveMigration()
        builder.build()
    }
/**
 * The DAOs come from whatever Database the scope resolves, so they see the same tables as the
 * repositories that use that instance.
 */
private val playlistDaoDefinition =
    { scope: Scope, _: ParametersHolder -> scope.get<Database>().playlistDao() }
private val songDaoDefinition =
    { scope: Scope, _: ParametersHolder -> scope.get<Database>().songDao() }
private val playbackRepositoryDefinition: (Scope, ParametersHolder) -> PlaybackRepository =
    { scope, _ ->
        PlaybackRepository(
            scope.get(),
            scope.get()
        )
    }
private val contentResolverDefinition =
    { scope: Scope, _: ParametersHolder -> scope.androidContext().contentResolver }
/**
 * Mode 0 is Context.MODE_PRIVATE, so the app_preferences file is readable only by this app.
 */
private val appPreferencesDefinition: (Scope, ParametersHolder) -> AppPreferences =
    { scope, _ ->
        val sharedPreferences: SharedPreferences =
            scope.androidContext().getSharedPreferences("app_preferences", 0)
        AppPreferences(sharedPreferences)
    }
/**
 * The file name is computed from the context by PrefsNames rather than fixed, so it may differ
 * from app_preferences.
 */
private val defaultPreferencesDefinition: (Scope, ParametersHolder) -> DefaultPreferences =
    { scope, _ ->
        val context = scope.androidContext()
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(PrefsNames.defaultPreferencesName(context), 0)
        DefaultPreferences(sharedPreferences)
    }

/**
 * Two-argument function whose body is chosen by [id]: thread context folds (0-2),
 * song comparisons (3-4), serializer lookups (5-6) and dependency definitions (7 and up).
 */
class ModuleDefinition(@JvmField val id: Int) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // first is the fold accumulator or a resolution scope and second is the current element or
        // the parameters, depending on id.
        return when (id) {
            // Counts the ThreadContextElements during a fold started at 0. Non-matching elements
            // pass the accumulator through. The first match returns the element itself, and a
            // later match sees a non-Int, treats it as 1 and returns 2, then 3. The result is
            // therefore 0, the single element, or the count.
            0 -> {
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    val count = first as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    first
                }
            }
            // Keeps the first ThreadContextElement found. Until one is found, it yields the
            // current element if it matches, or null otherwise.
            1 -> {
                val found = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element
                found ?: element as? ThreadContextElement<*>
            }
            2 -> {
                // updateThreadContext installs the element's value on the current thread and
                // returns the previous state. That state is stored beside the element so it can be
                // restored afterwards.
                val state = first as ThreadState
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    val value = element.updateThreadContext(state.context)
                    // values and elements must have room for every matching element, or the write
                    // at the next index throws.
                    state.append(element, value)
                }
                state
            }
            // Both comparison ids require two Song arguments and return whatever Artist's
            // comparison functions produce.
            3 -> Artist.compareSongs(first as Song, second as Song)
            4 -> Artist.songComparison(first as Song, second as Song)
            5 -> {
                val clazz = first as KClass<Any>
                val types = second as List<KType>
                // The !! throws NullPointerException if no serializers can be built for the type
                // arguments. The lambda reads types[0], which fails when the list is empty.
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }
            }
            // Same lookup as id 5, but wraps the result as nullable. Returns null when no
            // serializer is built.
            6 -> {
                val clazz = first as KClass<Any>
                val types = second as List<KType>
                val serializers = EmptySerializersModule().serializersForParameters(types, true)!!
                val serializer = clazz.parametrizedSerializerOrNull(serializers) { types[0].classifier }
                if (serializer != null) serializer.nullable else null
            }
            // Ids 7 to 28 map one to one onto the factories above, and their numbering does not
            // follow declaration order. There is no range check, so any other id, for example 29
            // or -1, falls to the else branch and builds DefaultPreferences.
            7 -> songRepositoryDefinition(first as Scope, second as ParametersHolder)
            8 -> albumRepositoryDefinition(first as Scope, second as ParametersHolder)
            9 -> artistRepositoryDefinition(first as Scope, second as ParametersHolder)
            10 -> playlistRepositoryDefinition(first as Scope, second as ParametersHolder)
            11 -> searchRepositoryDefinition(first as Scope, second as ParametersHolder)
            12 -> queueRepositoryDefinition(first as Scope, second as ParametersHolder)
            13 -> libraryRepositoryDefinition(first as Scope, second as ParametersHolder)
            14 -> videosViewModelDefinition(first as Scope, second as ParametersHolder)
            15 -> mediaViewModelDefinition(first as Scope, second as ParametersHolder)
            16 -> themeViewModelDefinition(first as Scope, second as ParametersHolder)
            17 -> subscriptionViewModelDefinition(first as Scope, second as ParametersHolder)
            18 -> fragmentViewModelDefinition(first as Scope, second as ParametersHolder)
            19 -> albumViewModelDefinition(first as Scope, second as ParametersHolder)
            20 -> artistViewModelDefinition(first as Scope, second as ParametersHolder)
            21 -> playlistDetailsDefinition(first as Scope, second as ParametersHolder)
            22 -> databaseDefinition(first as Scope, second as ParametersHolder)
            23 -> playlistDaoDefinition(first as Scope, second as ParametersHolder)
            24 -> songDaoDefinition(first as Scope, second as ParametersHolder)
            25 -> playbackRepositoryDefinition(first as Scope, second as ParametersHolder)
            26 -> settingsViewModelDefinition(first as Scope, second as ParametersHolder)
            27 -> contentResolverDefinition(first as Scope, second as ParametersHolder)
            28 -> appPreferencesDefinition(first as Scope, second as ParametersHolder)
            else -> defaultPreferencesDefinition(first as Scope, second as ParametersHolder)
        }
    }
}
