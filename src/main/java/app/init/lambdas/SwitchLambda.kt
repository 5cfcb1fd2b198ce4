@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class, kotlinx.serialization.InternalSerializationApi::class)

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
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.R
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.Database
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.db.PlaylistEntity
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.LocalRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.RemoteRepository
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.FragmentViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album.AlbumDetailsViewModel as AlbumViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.artists.ArtistDetailsViewModel as ArtistViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.theme.viewmodel.ThemeViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.premium.SubscriptionViewModel
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.videos.ui.fragments.videos.VideosViewModel
import androidx.navigation.AnimBuilder
import androidx.navigation.NavDestination
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonPrimitiveSerializer
import kotlinx.serialization.serializerOrNull
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.ext.getFullName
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
                val event = input as NavDestination
                val entry = event.parent
                // Returns the parent only when its start destination is this one; a null parent
                // or a mismatch both give null. Opcode 2 is identical.
                return if (entry != null && entry.startDestinationId == event.id) {
                    entry
                } else {
                    null
                }
            }

            2 -> {
                val event = input as NavDestination
                val entry = event.parent
                return if (entry != null && entry.startDestinationId == event.id) {
                    entry
                } else {
                    null
                }
            }

            3 -> {
                val event = input as NavDestination
                return event.id
            }

            4 -> {
                val exception = input as CorruptionException
                // A corrupt session-configs store is replaced by the default configs.
                return com.google.firebase.sessions.settings.SessionConfigsSerializer.defaultValue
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
                val builder = input as AnimBuilder

                // Opcodes 6 and 7 set the same four animation resources in the same order.
                builder.enter = R.anim.fragment_open_enter
                builder.exit = R.anim.fragment_open_exit
                builder.popEnter = R.anim.fragment_close_enter
                builder.popExit = R.anim.fragment_close_exit
                return Unit
            }

            7 -> {
                val builder = input as AnimBuilder

                builder.enter = R.anim.fragment_open_enter
                builder.exit = R.anim.fragment_open_exit
                builder.popEnter = R.anim.fragment_close_enter
                builder.popExit = R.anim.fragment_close_exit
                return Unit
            }

            8 -> {
                val builder = input as ClassSerialDescriptorBuilder
                builder.annotations = emptyList()
                return Unit
            }

            9 -> {
                val typeToken = input as KClass<Any>
                // The compiled serializer is tried first. An interface falls back to a polymorphic
                // one; anything else gives null. Opcode 10 does the same lookup but wraps any
                // non-null result as nullable.
                var serializer: KSerializer<out Any>? = typeToken.serializerOrNull()
                if (serializer == null) {
                    if (typeToken.java.isInterface) {
                        serializer = PolymorphicSerializer(typeToken)
                    } else {
                        return null
                    }
                }
                return serializer
            }

            10 -> {
                val typeToken = input as KClass<Any>
                var serializer: KSerializer<out Any>? = typeToken.serializerOrNull()
                if (serializer == null) {
                    serializer = if (typeToken.java.isInterface) {
                        PolymorphicSerializer(typeToken)
                    } else {
                        null
                    }
                }
                return if (serializer != null) {
                    serializer.nullable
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
                    // With no bound service the skip is silently dropped. The false branch skips
                    // through MusicPlayerRemote.
                    if (musicService != null) {
                        musicService.playNextSong()
                    }
                } else {
                    MusicPlayerRemote.playNextSong()
                }
                return Unit
            }

            12 -> {
                val builder = input as ClassSerialDescriptorBuilder
                // Five names are registered in a fixed order, one per JSON element kind.
                builder.element("JsonPrimitive", JsonPrimitiveSerializer.descriptor)
                builder.element("JsonNull", JsonNullSerializer.descriptor)
                builder.element("JsonLiteral", JsonLiteralSerializer.descriptor)
                builder.element("JsonObject", JsonObjectSerializer.descriptor)
                builder.element("JsonArray", JsonArraySerializer.descriptor)
                return Unit
            }

            13 -> {
                val entry = input as Map.Entry<*, kotlinx.serialization.json.JsonElement>
                val key = entry.key as String
                val value = entry.value
                val stringBuilder = StringBuilder()
                // The key is written quoted, followed by ':' and the value's toString.
                stringBuilder.append(JsonPrimitive(key))
                stringBuilder.append(':')
                stringBuilder.append(value)
                return stringBuilder.toString()
            }

            14 -> {
                input
                throw NotImplementedError()
            }

            15 -> {
                val stmt = input as SQLiteStatement
                return stmt.step()
            }

            16 -> {
                val stmt = input as SQLiteStatement
                return buildSet {
                    // Reads column 0 of each row until b0 returns false. toInt keeps the low 32
                    // bits, so 4294967297L becomes 1. Duplicates collapse into one set element.
                    while (stmt.step()) {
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
                return fullName.getFullName()
            }

            19 -> {
                val builder = input as Module
                // All definitions in this branch share the same root qualifier, which also forms
                // the second half of each extra lookup key.
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val platformModule = BeanDefinition(
                    rootQualifier,
                    Database::class,
                    null,
                    ModuleDefinition(22),
                    Kind.Singleton,
                    emptyList()
                )
                // Database and LocalRepository use Kind.Singleton, while PlayerFactory and
                // LibraryFactory use Kind.Factory. SingleInstanceFactory always pairs with
                // Singleton and FactoryInstanceFactory with Factory.
                builder.indexPrimaryType(SingleInstanceFactory(platformModule))
                val playerModule = BeanDefinition(
                    rootQualifier,
                    PlayerFactory::class,
                    null,
                    ModuleDefinition(23),
                    Kind.Factory,
                    emptyList()
                )
                builder.indexPrimaryType(FactoryInstanceFactory(playerModule))
                val libraryModule = BeanDefinition(
                    rootQualifier,
                    LibraryFactory::class,
                    null,
                    ModuleDefinition(24),
                    Kind.Factory,
                    emptyList()
                )
                builder.indexPrimaryType(FactoryInstanceFactory(libraryModule))
                val baseModule = BeanDefinition(
                    rootQualifier,
                    LocalRepository::class,
                    null,
                    ModuleDefinition(25),
                    Kind.Singleton,
                    emptyList()
                )
                val factory = SingleInstanceFactory(baseModule)
                builder.indexPrimaryType(factory)
                // GenreSource is appended to the definition's type list. The same factory object
                // is then stored in builder.mappings under "<GenreSource.getFullName()>::<qualifier>", so
                // that key resolves to the LocalRepository definition.
                val localBeanDefinition = factory.beanDefinition
                val qTypList = localBeanDefinition.secondaryTypes
                val qTypLrElement = GenreSource::class
                val updatedQTypList = qTypList + qTypLrElement
                localBeanDefinition.secondaryTypes = updatedQTypList
                val qualifier = localBeanDefinition.scopeQualifier
                val str1 = qTypLrElement.getFullName()
                val mapping = "${str1}::${qualifier}"
                builder.mappings[mapping] = factory
                return Unit
            }

            20 -> {
                val module = input as Module
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val element = BeanDefinition(
                    rootQualifier,
                    LibraryLoader::class,
                    null,
                    SingleFactory(1),
                    Kind.Singleton,
                    emptyList()
                )
                val s = SingleInstanceFactory(element)
                module.indexPrimaryType(s)
                // Each definition below is paired with a second type using the same steps as in
                // opcode 19. That type is appended to secondaryTypes, and the factory is stored in module.mappings
                // under "<name>::<qualifier>".
                val ql1 = LibraryLoading::class
                val bs = s.beanDefinition
                bs.secondaryTypes = bs.secondaryTypes + ql1
                val urls = "${ql1.getFullName()}::${bs.scopeQualifier}"
                val qInstanceFactStateCom = module.mappings
                qInstanceFactStateCom[urls] = s

                val element2 = BeanDefinition(
                    rootQualifier,
                    SongRepository::class,
                    null,
                    ModuleDefinition(7),
                    Kind.Singleton,
                    emptyList()
                )
                val s2 = SingleInstanceFactory(element2)
                module.indexPrimaryType(s2)
                val ql2 = SongProvider::class
                val bs2 = s2.beanDefinition
                bs2.secondaryTypes = bs2.secondaryTypes + ql2
                val urls2 = "${ql2.getFullName()}::${bs2.scopeQualifier}"
                qInstanceFactStateCom[urls2] = s2

                val element3 = BeanDefinition(
                    rootQualifier,
                    AlbumRepository2::class,
                    null,
                    ModuleDefinition(8),
                    Kind.Singleton,
                    emptyList()
                )
                val s3 = SingleInstanceFactory(element3)
                module.indexPrimaryType(s3)
                val ql3 = AlbumRepository::class
                val bs3 = s3.beanDefinition
                bs3.secondaryTypes = bs3.secondaryTypes + ql3
                val urls3 = "${ql3.getFullName()}::${bs3.scopeQualifier}"
                qInstanceFactStateCom[urls3] = s3

                val element4 = BeanDefinition(
                    rootQualifier,
                    ArtistRepository2::class,
                    null,
                    ModuleDefinition(9),
                    Kind.Singleton,
                    emptyList()
                )
                val s4 = SingleInstanceFactory(element4)
                module.indexPrimaryType(s4)
                val ql4 = ArtistRepository::class
                val bs4 = s4.beanDefinition
                bs4.secondaryTypes = bs4.secondaryTypes + ql4
                val urls4 = "${ql4.getFullName()}::${bs4.scopeQualifier}"
                qInstanceFactStateCom[urls4] = s4

                val element5 = BeanDefinition(
                    rootQualifier,
                    PlaylistRepository::class,
                    null,
                    ModuleDefinition(10),
                    Kind.Singleton,
                    emptyList()
                )
                val s5 = SingleInstanceFactory(element5)
                module.indexPrimaryType(s5)
                val ql5 = PlaylistSource::class
                val bs5 = s5.beanDefinition
                bs5.secondaryTypes = bs5.secondaryTypes + ql5
                val urls5 = "${ql5.getFullName()}::${bs5.scopeQualifier}"
                qInstanceFactStateCom[urls5] = s5

                val element6 = BeanDefinition(
                    rootQualifier,
                    SearchRepository::class,
                    null,
                    ModuleDefinition(11),
                    Kind.Singleton,
                    emptyList()
                )
                val s6 = SingleInstanceFactory(element6)
                module.indexPrimaryType(s6)
                val ql6 = FolderRepository::class
                val bs6 = s6.beanDefinition
                bs6.secondaryTypes = bs6.secondaryTypes + ql6
                val urls6 = "${ql6.getFullName()}::${bs6.scopeQualifier}"
                qInstanceFactStateCom[urls6] = s6

                val element7 = BeanDefinition(
                    rootQualifier,
                    QueueRepository::class,
                    null,
                    ModuleDefinition(12),
                    Kind.Singleton,
                    emptyList()
                )
                val s7 = SingleInstanceFactory(element7)
                module.indexPrimaryType(s7)
                val ql7 = FolderSource::class
                val bs7 = s7.beanDefinition
                bs7.secondaryTypes = bs7.secondaryTypes + ql7
                val urls7 = "${ql7.getFullName()}::${bs7.scopeQualifier}"
                qInstanceFactStateCom[urls7] = s7

                val element8 = BeanDefinition(
                    rootQualifier,
                    RemoteRepository::class,
                    null,
                    ModuleDefinition(13),
                    Kind.Singleton,
                    emptyList()
                )
                // RemoteRepository is registered under its own type only; no second key is added.
                module.indexPrimaryType(SingleInstanceFactory(element8))
                return Unit
            }

            21 -> {
                val builder = input as Module
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // These four view models use Kind.Factory, whereas those in opcode 22 are
                // registered as Kind.Singleton.
                val def = BeanDefinition(
                    rootQualifier,
                    FragmentViewModel::class,
                    null,
                    ModuleDefinition(18),
                    Kind.Factory,
                    emptyList()
                )
                val factory = FactoryInstanceFactory(def)
                builder.indexPrimaryType(factory)
                val def2 = BeanDefinition(
                    rootQualifier,
                    AlbumViewModel::class,
                    null,
                    ModuleDefinition(19),
                    Kind.Factory,
                    emptyList()
                )
                val factory2 = FactoryInstanceFactory(def2)
                builder.indexPrimaryType(factory2)
                val def3 = BeanDefinition(
                    rootQualifier,
                    ArtistViewModel::class,
                    null,
                    ModuleDefinition(20),
                    Kind.Factory,
                    emptyList()
                )
                val factory3 = FactoryInstanceFactory(def3)
                builder.indexPrimaryType(factory3)
                val def4 = BeanDefinition(
                    rootQualifier,
                    PlaylistDetailsViewModel::class,
                    null,
                    ModuleDefinition(21),
                    Kind.Factory,
                    emptyList()
                )
                val factory4 = FactoryInstanceFactory(def4)
                builder.indexPrimaryType(factory4)
                return Unit
            }

            22 -> {
                val builder = input as Module
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                val def = BeanDefinition(
                    rootQualifier,
                    VideosViewModel::class,
                    null,
                    ModuleDefinition(14),
                    Kind.Singleton,
                    emptyList()
                )
                builder.indexPrimaryType(SingleInstanceFactory(def))
                val def2 = BeanDefinition(
                    rootQualifier,
                    MediaViewModel::class,
                    null,
                    ModuleDefinition(15),
                    Kind.Singleton,
                    emptyList()
                )
                builder.indexPrimaryType(SingleInstanceFactory(def2))
                val def3 = BeanDefinition(
                    rootQualifier,
                    ThemeViewModel::class,
                    null,
                    ModuleDefinition(16),
                    Kind.Singleton,
                    emptyList()
                )
                builder.indexPrimaryType(SingleInstanceFactory(def3))
                val def4 = BeanDefinition(
                    rootQualifier,
                    SubscriptionViewModel::class,
                    null,
                    ModuleDefinition(17),
                    Kind.Singleton,
                    emptyList()
                )
                builder.indexPrimaryType(SingleInstanceFactory(def4))
                return Unit
            }

            23 -> {
                val connection = input as SQLiteConnection
                // Columns are looked up by name, so column order in PlaylistEntity does not
                // matter. An empty table gives an empty list.
                val stmt = connection.prepare("SELECT * FROM PlaylistEntity")
                val list = ArrayList<PlaylistEntity>()
                try {
                    val columnIdPlaylistId = getColumnIndexOrThrow(stmt, "playlist_id")
                    val columnIdPlaylistName = getColumnIndexOrThrow(stmt, "playlist_name")
                    while (stmt.step()) {
                        val id = stmt.getLong(columnIdPlaylistId)
                        // playlist_name is NOT NULL in the schema, so the null branch never runs.
                        val name = if (stmt.isNull(columnIdPlaylistName)) null else stmt.getText(
                            columnIdPlaylistName
                        )
                        list.add(PlaylistEntity(id, name!!))
                    }
                } finally {
                    // The statement is closed even when a read throws. The connection itself is
                    // left open for the caller.
                    stmt.close()
                }
                return list
            }

            24 -> {
                val info = input as Any
                return info.javaClass.simpleName
            }

            25 -> {
                val shuffle = input as Boolean
                // Opcodes 25 and 26 behave like opcode 11 but log no event. Both branches skip to
                // the next song.
                if (shuffle) {
                    val musicService = MusicPlayerRemote.service
                    if (musicService != null) {
                        musicService.playNextSong()
                    }
                } else {
                    MusicPlayerRemote.playNextSong()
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
                    MusicPlayerRemote.playNextSong()
                }
                return Unit
            }

            27 -> {
                // True only for a null input; any non-null value, including false or an empty
                // string, gives false.
                return input == null
            }

            28 -> {
                val items = input as List<KSerializer<Any?>>
                val serializer = items.single()
                return ListSerializer(serializer)
            }

            else -> {
                val connection = input as SQLiteConnection
                // DISTINCT ensures each work_spec_id appears once, read from column 0. The
                // statement is closed in finally even if a read throws.
                val stmt = connection.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo")
                val list = ArrayList<String>()
                try {
                    while (stmt.step()) {
                        list.add(stmt.getText(0))
                    }
                } finally {
                    stmt.close()
                }
                return list
            }

        }
    }
}
