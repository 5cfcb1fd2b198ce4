@file:JvmName("DetailsFetch")

package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.ui.fragments.album

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs a detail view model's library read on the IO dispatcher in [scope]; the Java view models
 * start their fetches through this because a suspend block can only be written in Kotlin.
 */
fun launchIo(scope: CoroutineScope, load: Runnable): Job = scope.launch(Dispatchers.IO) { load.run() }
