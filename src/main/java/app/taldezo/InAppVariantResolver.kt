package app.taldezo

import app.collections.CollectionUtils3
import app.language.LanguageContext
import com.onesignal.inAppMessages.internal.InAppMessage

object InAppVariantResolver {

    /**
     * Order matters: the first platform present wins, even if its branch has neither the language
     * nor "default".
     */
    private val PREFERRED_VARIANT_ORDER: List<String> =
        CollectionUtils3.listOf("android", "app", "all")

    /**
     * Resolves the variant id for [message].
     *
     * - Takes the first platform key present in the message variants, in order android → app → all.
     * - Within that branch, picks the entry for the context's language if present, else "default".
     */
    fun variantIdForMessage(
        message: InAppMessage,
        languageContext: LanguageContext
    ): String? {
        val lang = languageContext.language
        for (platform in PREFERRED_VARIANT_ORDER) {
            if (!message.variants.containsKey(platform)) {
                continue
            }
            val innerMap = message.variants[platform]
            // If the branch lacks both the language and "default", this returns null without
            // trying later platforms.
            val key = if (innerMap!!.containsKey(lang)) lang else "default"
            return innerMap[key]
        }
        // Reached only when no preferred platform key exists.
        return null
    }
}
