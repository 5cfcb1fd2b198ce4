/*
 * Immutable value pairing an rywToken string with a nullable rywDelay.
 */
package app.model.ryw

data class RywData(
    val rywToken: String,
    val rywDelay: Long?,
)
