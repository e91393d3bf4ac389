package gr.bribenor.com.clickdelivery.services

import gr.bribenor.com.clickdelivery.utils.translator.DynamicTranslator
import gr.bribenor.com.clickdelivery.utils.translator.TextTranslator
import language.Language
import kotlinx.coroutines.flow.SharedFlow
/**
 * Stateless pass-through: every call goes straight to DynamicTranslator, so setup, clear and the
 * translators' state are shared with every other user of DynamicTranslator.
 */
object TranslatorDelegate : TextTranslator {

    override fun translateText(
        translationId: String,
        text: String,
        dynamicDraw: Boolean,
        onTranslated: (originalText: String?, translatedText: String?) -> Unit
    ) {
        DynamicTranslator.translateText(
            translationId = translationId,
            text = text,
            dynamicDraw = dynamicDraw,
            onTranslated = onTranslated
        )
    }

    override fun setup(targetLanguage: Language, initRequired: Boolean) {
        DynamicTranslator.setup(
            targetLanguage = targetLanguage,
            initRequired = initRequired
        )
    }

    override fun needsTranslation(text: String): Boolean {
        return DynamicTranslator.needsTranslation(text)
    }

    /**
     * release is passed on unchanged; any difference between clearing and releasing is decided
     * inside DynamicTranslator.
     */
    override fun clear(release: Boolean) {
        DynamicTranslator.clear(release = release)
    }

    override fun shouldTryToTranslate(text: String): Boolean {
        return DynamicTranslator.shouldTryToTranslate(text = text)
    }

    override fun getPlaceholder(): String {
        return DynamicTranslator.getPlaceholder()
    }

    override fun getTranslatorsState(): SharedFlow<TranslationState> {
        return DynamicTranslator.translatorsState
    }
}
