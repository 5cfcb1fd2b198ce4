/*
 * Wraps the single required folderName navigation argument. fromBundle reads it from a Bundle, and
 * equals and hashCode depend on folderName alone.
 */
package app.video.actions

import android.os.Bundle
import androidx.navigation.NavArgs

class FolderVideosArgs(val folderName: String) : NavArgs {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is FolderVideosArgs && folderName == other.folderName
        }
    }

    override fun hashCode(): Int {
        return folderName.hashCode()
    }

    override fun toString(): String {
        // The text says FragmentFolderVideosArgs, not the class's own name.
        return "FragmentFolderVideosArgs(folderName=$folderName)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FolderVideosArgs {
            bundle.classLoader = FolderVideosArgs::class.java.classLoader
            // A missing key and a key mapped to null each throw IllegalArgumentException, with
            // different messages.
            if (!bundle.containsKey("folderName")) {
                throw IllegalArgumentException("Required argument \"folderName\" is missing and does not have an android:defaultValue")
            }
            val folderName = bundle.getString("folderName") ?: throw IllegalArgumentException("Argument \"folderName\" is marked as non-null but was passed a null value.")
            return FolderVideosArgs(folderName)
        }
    }

}
