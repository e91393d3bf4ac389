/*
 * Sets a TextView's text, or hands it to a callback, in the session language. For a Greek session,
 * or text that needs no translation, the text is used as given. Otherwise the view is tagged with
 * a fresh request id and the translation is requested. The result is applied only while that id is
 * still the view's tag.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.widget.TextView
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.services.TranslatorDelegate
import java.util.UUID
import language.Language
import logging.Logger

fun TextView.setTranslatableText(
    originalText: String?,
    nameAddedByUser: Boolean = false,
    onTranslationReady: ((String?) -> Unit)? = null
) {
    // For a Greek session, or text that needs no translation, the text is used as is and the tag
    // is cleared, so a pending request cannot overwrite it.
    if (originalText != null && (SessionManager.getInstance()
            .language == Language.GREEK || !TranslatorDelegate.needsTranslation(
            originalText
        ))
    ) {
        setTag(ViewIds.translation_text, null)
        if (onTranslationReady != null) {
            onTranslationReady(originalText)
        } else {
            text = originalText
        }
        return
    }

    // Null text skips translation: the callback receives null, while the current text and tag stay
    // as they are.
    if (originalText == null) {
        onTranslationReady?.invoke(null)
        return
    }

    // The tag marks the latest request, so late results of older requests are ignored
    val translationId = UUID.randomUUID().toString()
    setTag(ViewIds.translation_text, translationId)

    // The placeholder is only written to the view; a caller with a callback receives nothing until
    // the translation arrives. In the other branch the original is delivered at once, and the
    // translated result follows later, so the callback can fire twice.
    if (TranslatorDelegate.shouldTryToTranslate(originalText)) {
        val placeholder = TranslatorDelegate.placeholder
        if (onTranslationReady == null) {
            text = placeholder
        }
    } else {
        if (onTranslationReady != null) {
            onTranslationReady(originalText)
        } else {
            text = originalText
        }
    }

    TranslatorDelegate.translateText(
        translationId,
        originalText,
        nameAddedByUser
    ) { callbackId, translatedText ->

        val currentTag = getTag(ViewIds.translation_text)

        if (currentTag != callbackId) {
            Logger.warn("Skipping outdated translation. current=$currentTag, callback=$callbackId")
            return@translateText
        }

        Logger.debug("Applying translation for $callbackId: $translatedText")

        if (onTranslationReady != null) {
            onTranslationReady(translatedText)
        } else {
            text = translatedText
        }

        // Clearing the tag after applying a result means a second callback carrying the same id is
        // skipped.
        setTag(ViewIds.translation_text, null)
    }
}
