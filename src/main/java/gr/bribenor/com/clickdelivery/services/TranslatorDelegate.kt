/*
 * Implements TextTranslator by forwarding every call and property to the DynamicTranslator
 * singleton, keeping no state of its own. Only parameter names change on the way through:
 * dynamicDraw becomes complex, initRequired becomes clearCache and release becomes deep.
 */
package gr.bribenor.com.clickdelivery.services

import gr.bribenor.com.clickdelivery.utils.translator.DynamicTranslator
import gr.bribenor.com.clickdelivery.utils.translator.TextTranslator
import gr.bribenor.com.clickdelivery.utils.translator.TranslatorState
import language.Language
import kotlinx.coroutines.flow.SharedFlow
object TranslatorDelegate : TextTranslator {

    override fun translateText(
        translationId: String,
        text: String,
        dynamicDraw: Boolean,
        onTranslated: (originalText: String, translatedText: String) -> Unit
    ) {
        // onTranslated is handed over unchanged, so it is called whenever DynamicTranslator
        // delivers the translation.
        DynamicTranslator.translateText(
            translationId = translationId,
            text = text,
            complex = dynamicDraw,
            onTranslationReady = onTranslated
        )
    }

    override fun setup(targetLanguage: Language, initRequired: Boolean) {
        DynamicTranslator.setup(
            targetLanguage = targetLanguage,
            clearCache = initRequired
        )
    }

    override fun needsTranslation(text: String): Boolean {
        return DynamicTranslator.needsTranslation(text)
    }

    override fun clear(release: Boolean) {
        DynamicTranslator.clear(deep = release)
    }

    override fun shouldTryToTranslate(text: String): Boolean {
        return DynamicTranslator.shouldTryToTranslate(text = text)
    }

    /**
     * Both properties are read from DynamicTranslator on each access rather than cached here.
     */
    override val placeholder: String?
        get() = DynamicTranslator.placeholder

    override val translatorsState: SharedFlow<TranslatorState>
        get() = DynamicTranslator.translatorsState
}
