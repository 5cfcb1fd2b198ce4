package ui.equalizer

import com.bumptech.glide.e_2

/**
 * Two small lambdas the shrinker merged. Kind 0 runs a second after the equalizer resumes (after a
 * rewarded ad, say) and keeps app-open ads off while the screen is in use; kind 1 gives a folder
 * screen its empty song list.
 */
class DelayedRunnable(private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        if (kind == 0) {
            e_2.t = false
            return Unit
        }
        return ArrayList<Any>()
    }
}
