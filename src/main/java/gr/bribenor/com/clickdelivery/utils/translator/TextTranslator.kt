/*
 * Declares a translator contract: set it up for a Language, translate text with a callback
 * receiving both translated and original text, and publish translator state on a shared flow.
 */
package gr.bribenor.com.clickdelivery.utils.translator

import kotlinx.coroutines.flow.SharedFlow
import language.Language

interface TextTranslator {
    val translatorsState: SharedFlow<TranslatorState>

    val placeholder: String?

    fun setup(language: Language, force: Boolean = true)

    fun clear(clearAll: Boolean = false)

    fun needsTranslation(text: String): Boolean

    /**
     * The default callback ignores the result, so callers may omit it.
     */
    fun translateText(
        text: String,
        languageCode: String,
        force: Boolean = false,
        callback: (translatedText: String, originalText: String) -> Unit = { _, _ -> },
    )

    fun shouldTryToTranslate(text: String): Boolean
}
