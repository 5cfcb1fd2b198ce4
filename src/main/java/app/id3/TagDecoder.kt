package app.id3

import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.id3.Id3Decoder

/** Decodes the first [size] bytes of an ID3 tag, keeping only the frames [framePredicate] accepts. */
class TagDecoder(private val framePredicate: Id3Decoder.FramePredicate?) {
    fun decode(size: Int, data: ByteArray): Metadata? = Id3Decoder(framePredicate).decode(data, size)
}
