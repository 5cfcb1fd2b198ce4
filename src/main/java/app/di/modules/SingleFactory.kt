/*
 * Serves several unrelated two-argument functions from one class, picked by the selector given at
 * construction. Selectors 0 and 1 act as Koin definitions, taking a Scope and building objects
 * from dependencies resolved in it. Selectors 2 and 3 compare two Song values. The rest act as
 * steps of a CoroutineContext fold, where t is the running accumulator and r is the next element.
 * Each branch casts its arguments, so arguments that do not match the selector throw
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di.modules

import android.content.Context
import app.categories.ContextRef
import app.music.songs.AlbumRepository
import app.music.songs.ArtistRepository
import app.music.songs.FolderRepository
import app.music.songs.FolderSource
import app.music.songs.GenreSource
import app.music.songs.LibraryLoader
import app.music.songs.PlaylistSource
import app.music.songs.SongProvider
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.models.Song
import com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.repository.LocalRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Two-argument functions chosen by [selector]: Koin single definitions, song
 * comparators and coroutine-context fold steps.
 */
class SingleFactory<T : Any?, R : Any?>(val selector: Int) : (T, R) -> Any {

  override fun invoke(t: T, r: R): Any {
    when (selector) {
      0 -> { val scope = t as Scope; val holder = r as ParametersHolder
          return ContextRef(
              scope.androidContext(),
              scope.get<FolderRepository>(FolderRepository::class, null, null))}
      // LibraryLoader gets nine dependencies, each looked up by class with no qualifier; if any of
      // them has no definition, resolution fails.
      1 -> { val scope = t as Scope; val holder = r as ParametersHolder
        return LibraryLoader(
          scope.get<Context>(Context::class, null, null),
          scope.get<SongProvider>(SongProvider::class, null, null),
          scope.get<AlbumRepository>(AlbumRepository::class, null, null),
          scope.get<ArtistRepository>(ArtistRepository::class, null, null),
          scope.get<FolderSource>(FolderSource::class, null, null),
          scope.get<FolderRepository>(FolderRepository::class, null, null),
          scope.get<LocalRepository>(LocalRepository::class, null, null),
          scope.get<GenreSource>(GenreSource::class, null, null),
          scope.get<PlaylistSource>(PlaylistSource::class, null, null),
        )
      }
      2 -> { val song1 = t as Song; val song2 = r as Song
          val t1 = song1.duration
          val t2 = song2.duration
          // Orders by duration ascending without subtracting, so large Long values cannot
          // overflow. For durations 90000 and 120000 the result is -1.
          return if (t1 < t2) -1 else if (t1 == t2) 0 else 1 }
      3 -> { val song1 = t as Song; val song2 = r as Song
          // Ascending by track number; equal numbers give 0, so a stable sort keeps their earlier
          // order.
          return song1.trackNumber.compareTo(song2.trackNumber) }
      4 -> { val c2 = r as CoroutineContext.Element
          return (t as Boolean) }
      5 -> { val left = t as CoroutineContext
          val right = r as CoroutineContext.Element
          return left.plus(right) }
      6 -> { val left = t as CoroutineContext
          val right = r as CoroutineContext.Element
          return left.plus(right) }
      7 -> { val acc = t as String
          val element = r as CoroutineContext.Element
          // Builds a comma-separated list: the first element is written alone and each later one
          // is appended after ", ".
          return if (acc.isEmpty()) element.toString() else "$acc, $element" }
      8 -> { val left = t as CoroutineContext
          val element = r as CoroutineContext.Element
          // Adds the element to the context, keeping any interceptor outermost.
          var result: CoroutineContext = element
          // Removing the element's key first means an element already in left is replaced rather
          // than duplicated.
          val removed = left.minusKey(element.key)
          // If left held only an element with the same key, the result is the element alone.
          if (removed === EmptyCoroutineContext) {
              result = element
          } else {
              val interceptor = removed[ContinuationInterceptor] as ContinuationInterceptor?
              if (interceptor == null) {
                  // With no interceptor present, the element is simply added after the remaining
                  // context.
                  result = CombinedContext(removed, element)
              } else {
                  val rest = removed.minusKey(ContinuationInterceptor)
                  if (rest === EmptyCoroutineContext) {
                      // If the interceptor was the only thing left, the element goes first and the
                      // interceptor after it.
                      result = CombinedContext(element, interceptor)
                  } else {
                      // Example: left holds elements A and B plus interceptor I, and element C has
                      // B's key. Then removed is A plus I, rest is A, and the result is A, then C,
                      // then I.
                      result = CombinedContext(CombinedContext(rest, element), interceptor)
                  }
              }
          }
          return result }
      else -> {
        val acc = t as Int; val element = r as CoroutineContext.Element
        // Counts elements: starting from 0, a context of three elements folds to 3.
        return acc + 1
      }
    }
  }
}
