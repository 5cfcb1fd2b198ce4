package app.init.lambdas

import android.content.res.Resources
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import analytics.AnalyticsLogger
import app.di.ModuleDefinition
import app.di.modules.LibraryFactory
import app.di.modules.PlayerFactory
import app.di.modules.SingleFactory
import app.folder.adapter.MediaViewModel
import app.music.songs.AlbumRepository
import app.music.songs.AlbumRepository2
import app.music.songs.ArtistRepository
import app.music.songs.ArtistRepository2
import app.music.songs.FolderRepository
import app.music.songs.FolderSource
import app.music.songs.GenreSource
import app.music.songs.LibraryLoader
import app.music.songs.LibraryLoading
import app.music.songs.PlaylistRepository
import app.music.songs.PlaylistSource
import app.music.songs.QueueRepository
import app.music.songs.SearchRepository
import app.music.songs.SongProvider
import app.music.songs.SongRepository
import app.playback.MusicPlayerRemote
import app.playlists.PlaylistDetailsViewModel
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.Database
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.LocalRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.RemoteRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel.ThemeViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium.SubscriptionViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import org.koin.core.definition.Kind
import java.util.Arrays
import kotlin.reflect.KClass

/**
 * Several small lambda bodies sharing one class; [opcode] selects which one runs.
 */
class SwitchLambda(private val opcode: Int) : Function1<Any?, Any?> {

    /**
     * The first argument is discarded; only opcode decides which branch runs.
     */
    constructor(owner: Any?, opcode: Int) : this(opcode)

    /**
     * Every branch casts input without checking, so input of the wrong type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Any opcode outside 0 to 28, including a negative one, falls to the else branch and runs
        // the SystemIdInfo query.
        when (opcode) {
            0 -> {
                val extras = input as CreationExtras
                // This requires the extras to carry the saved-state registry owner and view model
                // store owner entries; without them it throws IllegalArgumentException.
                val savedStateHandle = extras.createSavedStateHandle()
                val instance = SavedStateViewModel(savedStateHandle)
                return instance
            }

            1 -> {
                val event = input as x3.z_2
                val entry: x3.b0_2? = event.c
                // Returns c only when its g.a equals b.a; a null c or a mismatch both give null.
                // Opcode 2 is identical.
                return if (entry != null && entry.g.a == event.b.a) {
                    entry
                } else {
                    null
                }
            }

            2 -> {
                val event = input as x3.z_2
                val entry: x3.b0_2? = event.c
                return if (entry != null && entry.g.a == event.b.a) {
                    entry
                } else {
                    null
                }
            }

            3 -> {
                val event = input as x3.z_2
                return event.b.a
            }

            4 -> {
                val exception = input as CorruptionException
                return FirebaseSessionsComponent.MainModule.c(exception)
            }

            5 -> {
                val resources = input as Resources
                // 0x30 masks the night bits of uiMode and 32 is the night-yes value. For example,
                // 0x21 masks to 0x20 and gives true, 0x11 gives false, and undefined (0x00) also
                // gives false.
                val nightModeFlags = resources.getConfiguration().uiMode and 0x30
                return if (nightModeFlags == 32) {
                    true
                } else {
                    false
                }
            }

            6 -> {
                val builder = input as x3.d_2

                // Opcodes 6 and 7 set the same four animation resources in the same order.
                builder.a = R.anim.fragment_open_enter
                builder.b = R.anim.fragment_open_exit
                builder.c = R.anim.fragment_close_enter
                builder.d = R.anim.fragment_close_exit
                return Unit
            }

            7 -> {
                val builder = input as x3.d_2

                builder.a = R.anim.fragment_open_enter
                builder.b = R.anim.fragment_open_exit
                builder.c = R.anim.fragment_close_enter
                builder.d = R.anim.fragment_close_exit
                return Unit
            }

            8 -> {
                val builder = input as hj.a_2
                builder.b = emptyList()
                return Unit
            }

            9 -> {
                val typeToken = input as KClass<Any>
                // Z is tried first. jj.z0_2.g only decides whether the fallback fj.d_2 is used,
                // and when it is false the result is null. Opcode 10 does the same lookup but
                // wraps any non-null result in d5.a_2.r.
                var serializer = l4.p_2.Z(typeToken)
                if (serializer == null) {
                    if (jj.z0_2.g(typeToken)) {
                        serializer = fj.d_2(typeToken)
                    } else {
                        return null
                    }
                }
                return serializer
            }

            10 -> {
                val typeToken = input as KClass<Any>
                var serializer = l4.p_2.Z(typeToken)
                if (serializer == null) {
                    serializer = if (jj.z0_2.g(typeToken)) {
                        fj.d_2(typeToken)
                    } else {
                        null
                    }
                }
                return if (serializer != null) {
                    d5.a_2.r(serializer)
                } else {
                    null
                }
            }

            11 -> {
                val isMood = input as Boolean
                // The event is logged before the branch, so it is recorded even when the service
                // is null and nothing plays.
                AnalyticsLogger.logEvent("drive_mood_swipe")
                if (isMood) {
                    val musicService = MusicPlayerRemote.service
                    // With no bound service the skip is silently dropped. The false branch toggles
                    // shuffle regardless.
                    if (musicService != null) {
                        musicService.playNextSong()
                    }
                } else {
                    MusicPlayerRemote.toggleShuffle()
                }
                return Unit
            }

            12 -> {
                val builder = input as hj.a_2
                // Five names are registered in a fixed order, each paired with ProviderFactory
                // opcodes 21 to 25.
                hj.a_2.a(builder, "JsonPrimitive", kj.o_2(ProviderFactory(21)))
                hj.a_2.a(builder, "JsonNull", kj.o_2(ProviderFactory(22)))
                hj.a_2.a(builder, "JsonLiteral", kj.o_2(ProviderFactory(23)))
                hj.a_2.a(builder, "JsonObject", kj.o_2(ProviderFactory(24)))
                hj.a_2.a(builder, "JsonArray", kj.o_2(ProviderFactory(25)))
                return Unit
            }

            13 -> {
                val entry = input as Map.Entry<*, kj.l_2>
                val key = entry.key as String
                val value = entry.value
                val stringBuilder = StringBuilder()
                // The key is written through lj.w_2.a, followed by ':' and the value's toString.
                lj.w_2.a(key, stringBuilder)
                stringBuilder.append(':')
                stringBuilder.append(value)
                return stringBuilder.toString()
            }

            14 -> {
                input as l4.b_2
                throw NotImplementedError()
            }

            15 -> {
                val stmt = input as w4.c_2
                return stmt.b0()
            }

            16 -> {
                val stmt = input as w4.c_2
                return buildSet {
                    // Reads column 0 of each row until b0 returns false. toInt keeps the low 32
                    // bits, so 4294967297L becomes 1. Duplicates collapse into one set element.
                    while (stmt.b0()) {
                        add(stmt.getLong(0).toInt())
                    }
                }
            }

            17 -> {
                val entry = input as Map.Entry<String, Any?>
                val key = entry.key
                val value = entry.value
                val stringBuilder = StringBuilder()
                var valueText = value
                // Only Array<*> is expanded, so arrayOf(1, 2) under key "ids" gives "ids : [1,
                // 2]". Primitive arrays such as IntArray are not Array<*> and fall through to
                // their default toString.
                if (value is Array<*>) {
                    valueText = Arrays.toString(value)
                }
                stringBuilder.append(key)
                stringBuilder.append(" : ")
                stringBuilder.append(valueText)
                return stringBuilder.toString()
            }

            18 -> {
                val fullName = input as KClass<*>
                return uk.a_2.a(fullName)
            }

            19 -> {
                val builder = input as ok.a_2
                // All definitions in this branch share the same root qualifier, which also forms
                // the second half of each extra lookup key.
                val rootQualifier = rk.b_2.e
                val platformModule = lk.a_2(
                    rootQualifier,
                    Database::class,
                    ModuleDefinition(22),
                    Kind.Singleton,
                    emptyList()
                )
                // Database and LocalRepository use Kind.Singleton, while PlayerFactory and
                // LibraryFactory use Kind.Factory. In the shown code mk.d_2 always pairs with
                // Singleton and mk.a_2 with Factory.
                builder.a(mk.d_2(platformModule))
                val playerModule = lk.a_2(
                    rootQualifier,
                    PlayerFactory::class,
                    ModuleDefinition(23),
                    Kind.Factory,
                    emptyList()
                )
                builder.a(mk.a_2(playerModule))
                val libraryModule = lk.a_2(
                    rootQualifier,
                    LibraryFactory::class,
                    ModuleDefinition(24),
                    Kind.Factory,
                    emptyList()
                )
                builder.a(mk.a_2(libraryModule))
                val baseModule = lk.a_2(
                    rootQualifier,
                    LocalRepository::class,
                    ModuleDefinition(25),
                    Kind.Singleton,
                    emptyList()
                )
                val factory = mk.d_2(baseModule)
                builder.a(factory)
                // GenreSource is appended to the definition's type list. The same factory object
                // is then stored in builder.c under "<uk.a_2.a(GenreSource)>::<qualifier>", so
                // that key resolves to the LocalRepository definition.
                val localBeanDefinition = factory.a
                val qTypList = localBeanDefinition.e
                val qTypLrElement = GenreSource::class
                val updatedQTypList = wh.j_2.a0(qTypList, qTypLrElement)
                localBeanDefinition.e = updatedQTypList
                val qualifier = localBeanDefinition.a
                val str1 = uk.a_2.a(qTypLrElement)
                val mapping = "${str1}::${qualifier}"
                builder.c[mapping] = factory
                return Unit
            }

            20 -> {
                val module = input as ok.a_2
                val rootQualifier = rk.b_2.e
                val element = lk.a_2(
                    rootQualifier,
                    LibraryLoader::class,
                    SingleFactory(1),
                    Kind.Singleton,
                    emptyList()
                )
                val s = mk.d_2(element)
                module.a(s)
                // Each definition below is paired with a second type using the same steps as in
                // opcode 19. That type is appended to e, and the factory is stored in module.c
                // under "<name>::<qualifier>".
                val ql1 = LibraryLoading::class
                val bs = s.a
                bs.e = wh.j_2.a0(bs.e, ql1)
                val urls = "${uk.a_2.a(ql1)}::${bs.a}"
                val qInstanceFactStateCom = module.c
                qInstanceFactStateCom[urls] = s

                val element2 = lk.a_2(
                    rootQualifier,
                    SongRepository::class,
                    ModuleDefinition(7),
                    Kind.Singleton,
                    emptyList()
                )
                val s2 = mk.d_2(element2)
                module.a(s2)
                val ql2 = SongProvider::class
                val bs2 = s2.a
                bs2.e = wh.j_2.a0(bs2.e, ql2)
                val urls2 = "${uk.a_2.a(ql2)}::${bs2.a}"
                qInstanceFactStateCom[urls2] = s2

                val element3 = lk.a_2(
                    rootQualifier,
                    AlbumRepository2::class,
                    ModuleDefinition(8),
                    Kind.Singleton,
                    emptyList()
                )
                val s3 = mk.d_2(element3)
                module.a(s3)
                val ql3 = AlbumRepository::class
                val bs3 = s3.a
                bs3.e = wh.j_2.a0(bs3.e, ql3)
                val urls3 = "${uk.a_2.a(ql3)}::${bs3.a}"
                qInstanceFactStateCom[urls3] = s3

                val element4 = lk.a_2(
                    rootQualifier,
                    ArtistRepository2::class,
                    ModuleDefinition(9),
                    Kind.Singleton,
                    emptyList()
                )
                val s4 = mk.d_2(element4)
                module.a(s4)
                val ql4 = ArtistRepository::class
                val bs4 = s4.a
                bs4.e = wh.j_2.a0(bs4.e, ql4)
                val urls4 = "${uk.a_2.a(ql4)}::${bs4.a}"
                qInstanceFactStateCom[urls4] = s4

                val element5 = lk.a_2(
                    rootQualifier,
                    PlaylistRepository::class,
                    ModuleDefinition(10),
                    Kind.Singleton,
                    emptyList()
                )
                val s5 = mk.d_2(element5)
                module.a(s5)
                val ql5 = PlaylistSource::class
                val bs5 = s5.a
                bs5.e = wh.j_2.a0(bs5.e, ql5)
                val urls5 = "${uk.a_2.a(ql5)}::${bs5.a}"
                qInstanceFactStateCom[urls5] = s5

                val element6 = lk.a_2(
                    rootQualifier,
                    SearchRepository::class,
                    ModuleDefinition(11),
                    Kind.Singleton,
                    emptyList()
                )
                val s6 = mk.d_2(element6)
                module.a(s6)
                val ql6 = FolderRepository::class
                val bs6 = s6.a
                bs6.e = wh.j_2.a0(bs6.e, ql6)
                val urls6 = "${uk.a_2.a(ql6)}::${bs6.a}"
                qInstanceFactStateCom[urls6] = s6

                val element7 = lk.a_2(
                    rootQualifier,
                    QueueRepository::class,
                    ModuleDefinition(12),
                    Kind.Singleton,
                    emptyList()
                )
                val s7 = mk.d_2(element7)
                module.a(s7)
                val ql7 = FolderSource::class
                val bs7 = s7.a
                bs7.e = wh.j_2.a0(bs7.e, ql7)
                val urls7 = "${uk.a_2.a(ql7)}::${bs7.a}"
                qInstanceFactStateCom[urls7] = s7

                val element8 = lk.a_2(
                    rootQualifier,
                    RemoteRepository::class,
                    ModuleDefinition(13),
                    Kind.Singleton,
                    emptyList()
                )
                // RemoteRepository is registered under its own type only; no second key is added.
                module.a(mk.d_2(element8))
                return Unit
            }

            21 -> {
                val builder = input as ok.a_2
                val rootQualifier = rk.b_2.e
                // These four view models use Kind.Factory, whereas those in opcode 22 are
                // registered as Kind.Singleton.
                val def = lk.a_2(
                    rootQualifier,
                    FragmentViewModel::class,
                    ModuleDefinition(18),
                    Kind.Factory,
                    emptyList()
                )
                val factory = mk.a_2(def)
                builder.a(factory)
                val def2 = lk.a_2(
                    rootQualifier,
                    AlbumViewModel::class,
                    ModuleDefinition(19),
                    Kind.Factory,
                    emptyList()
                )
                val factory2 = mk.a_2(def2)
                builder.a(factory2)
                val def3 = lk.a_2(
                    rootQualifier,
                    ArtistViewModel::class,
                    ModuleDefinition(20),
                    Kind.Factory,
                    emptyList()
                )
                val factory3 = mk.a_2(def3)
                builder.a(factory3)
                val def4 = lk.a_2(
                    rootQualifier,
                    PlaylistDetailsViewModel::class,
                    ModuleDefinition(21),
                    Kind.Factory,
                    emptyList()
                )
                val factory4 = mk.a_2(def4)
                builder.a(factory4)
                return Unit
            }

            22 -> {
                val builder = input as ok.a_2
                val rootQualifier = rk.b_2.e
                val def = lk.a_2(
                    rootQualifier,
                    VideosViewModel::class,
                    ModuleDefinition(14),
                    Kind.Singleton,
                    emptyList()
                )
                builder.a(mk.d_2(def))
                val def2 = lk.a_2(
                    rootQualifier,
                    MediaViewModel::class,
                    ModuleDefinition(15),
                    Kind.Singleton,
                    emptyList()
                )
                builder.a(mk.d_2(def2))
                val def3 = lk.a_2(
                    rootQualifier,
                    ThemeViewModel::class,
                    ModuleDefinition(16),
                    Kind.Singleton,
                    emptyList()
                )
                builder.a(mk.d_2(def3))
                val def4 = lk.a_2(
                    rootQualifier,
                    SubscriptionViewModel::class,
                    ModuleDefinition(17),
                    Kind.Singleton,
                    emptyList()
                )
                builder.a(mk.d_2(def4))
                return Unit
            }

            23 -> {
                val connection = input as w4.a_2
                // Columns are looked up by name, so column order in PlaylistEntity does not
                // matter. An empty table gives an empty list.
                val stmt = connection.e0("SELECT * FROM PlaylistEntity")
                val list = ArrayList<PlaylistEntity>()
                try {
                    val columnIdPlaylistId = com.bumptech.glide.e_2.p(stmt, "playlist_id")
                    val columnIdPlaylistName = com.bumptech.glide.e_2.p(stmt, "playlist_name")
                    while (stmt.b0()) {
                        val id = stmt.getLong(columnIdPlaylistId)
                        // A null playlist_name is kept as null rather than read as text.
                        val name = if (stmt.isNull(columnIdPlaylistName)) null else stmt.U(
                            columnIdPlaylistName
                        )
                        list.add(PlaylistEntity(id, name))
                    }
                } finally {
                    // The statement is closed even when a read throws. The connection itself is
                    // left open for the caller.
                    stmt.close()
                }
                return list
            }

            24 -> {
                val info = input as q5.c_2
                return info.javaClass.simpleName
            }

            25 -> {
                val shuffle = input as Boolean
                // Opcodes 25 and 26 behave like opcode 11 but log no event. True skips to the next
                // song, and false toggles shuffle.
                if (shuffle) {
                    val musicService = MusicPlayerRemote.service
                    if (musicService != null) {
                        musicService.playNextSong()
                    }
                } else {
                    MusicPlayerRemote.toggleShuffle()
                }
                return Unit
            }

            26 -> {
                val shuffle = input as Boolean
                if (shuffle) {
                    val musicService = MusicPlayerRemote.service
                    if (musicService != null) {
                        musicService.playNextSong()
                    }
                } else {
                    MusicPlayerRemote.toggleShuffle()
                }
                return Unit
            }

            27 -> {
                // True only for a null input; any non-null value, including false or an empty
                // string, gives false.
                return input == null
            }

            28 -> {
                val items = input as List<fj.b_2<Any?>>
                val serializer = wh.j_2.Q(items)
                return jj.z_2(serializer)
            }

            else -> {
                val connection = input as w4.a_2
                // DISTINCT ensures each work_spec_id appears once, read from column 0. The
                // statement is closed in finally even if a read throws.
                val stmt = connection.e0("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
                val list = ArrayList<String>()
                try {
                    while (stmt.b0()) {
                        list.add(stmt.U(0))
                    }
                } finally {
                    stmt.close()
                }
                return list
            }

        }
    }
}
