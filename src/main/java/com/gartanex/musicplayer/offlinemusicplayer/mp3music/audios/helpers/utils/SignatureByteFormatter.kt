package com.gartanex.musicplayer.offlinemusicplayer.mp3music.audios.helpers.utils

// Formats one signature byte as two lowercase hex digits
internal object SignatureByteFormatter : Function1<Byte, String> {
    override fun invoke(b: Byte): String {
        // Negative bytes print unsigned, so -1 gives "ff" and 10 gives "0a".
        return String.format("%02x", b)
    }
}
