package audiocover

import c7.e_2
import h6.h_2
import java.io.InputStream
import n6.o_2
import n6.p_2

class AudioCoverLoader : p_2<AudioFileCover, InputStream> {
    override fun b(
        model: AudioFileCover,
        width: Int,
        height: Int,
        options: h_2
    ): o_2<InputStream> {
        // A new fetcher is built for every request.
        return o_2(e_2(model.filePath), AudioCoverFetcher(model))
    }

    /**
     * Every model is accepted; no path or format check is made.
     */
    override fun a(model: AudioFileCover): Boolean {
        return true // Supports all audio covers.
    }
}
