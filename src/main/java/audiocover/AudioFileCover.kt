/*
 * Identifies an audio file by its path; equals and hashCode use only filePath, which matches the
 * loader's cache key.
 */
package audiocover

class AudioFileCover(val filePath: String) {
    override fun equals(other: Any?): Boolean {
        return if (other is AudioFileCover) {
            other.filePath == filePath
        } else false
    }

    override fun hashCode(): Int {
        return filePath.hashCode()
    }
}
