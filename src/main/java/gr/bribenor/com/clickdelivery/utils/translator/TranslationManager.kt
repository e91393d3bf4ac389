/*
 * Runs text translations for one source→target language pair through a pool of reusable ML Kit
 * translators. translate takes a pooled translator or creates one, which downloads the model if
 * needed. It registers the job in a bounded deque of active translations, awaits the result, then
 * unregisters the job and returns the translator to the pool or closes it. state reports model
 * setup as UNINITIALIZED, DOWNLOADING or DOWNLOADED. The constructor and clear do their work on
 * backgroundScope.
 */
package gr.bribenor.com.clickdelivery.utils.translator

import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import language.Language
import logging.Logger
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.ConcurrentLinkedQueue

class TranslationManager(
    private val translatorPoolSize: Int,
    private val backgroundScope: CoroutineScope,
    private val sourceLanguage: Language,
    private val targetLanguage: Language
) {
    /**
     * Holds idle translators. The cap is applied only when translators are returned, and an empty
     * pool creates new ones, so more translators can exist while many are busy.
     */
    private val translatorPool = ConcurrentLinkedQueue<Translator>()
    /**
     * The newest job is at the head and the oldest at the tail, so trimming removes the oldest
     * job.
     */
    private val activeTranslations = ConcurrentLinkedDeque<TranslationJob>()

    /**
     * Set after the first successful model download and never cleared, so later translator
     * creations skip the DOWNLOADING report.
     */
    @Volatile
    var isReady = false
        private set

    private val _translatorState = MutableStateFlow(TranslatorState.UNINITIALIZED)

    /**
     * StateFlow to observe the state of the translator
     */
    val state = _translatorState.asStateFlow()

    /**
     * Warms the pool with one translator without blocking the caller. A failure is only logged,
     * and translate will try to create a translator again.
     */
    init {
        backgroundScope.launch {
            try {
                translatorPool.offer(createTranslator())
            } catch (e: Exception) {
                Logger.error(e, "Failed to initialize translators")
            }
        }
    }

    private fun activeTranslationsPreCheck(job: TranslationJob) {
        try {
            Logger.debug(message = "Add translation to active translations: ${job.id} -> total: ${activeTranslations.size}")
            activeTranslations.addFirst(job)

            // The limit comes from TranslatorSettings, not from the constructor. With the default
            // 25, adding the 26th job closes the oldest one at the tail.
            if (activeTranslations.size > TranslatorSettings.maxActiveTranslations)
                activeTranslations
                    .pollLast()
                    ?.close()
        } catch (e: Exception) {
            Logger.exception(e)
        }
    }

    private suspend fun createTranslator(): Translator = withContext(Dispatchers.IO) {
        Logger.debug(message = "Creating new translator [${sourceLanguage.languageUnicode} → ${targetLanguage.languageUnicode}]")

        val options = TranslatorOptions
            .Builder()
            .setSourceLanguage(sourceLanguage.toMlKitLanguage())
            .setTargetLanguage(targetLanguage.toMlKitLanguage())
            .build()

        val translator = Translation.getClient(options)

        val conditions = DownloadConditions
            .Builder()
            .build()

        // Reports downloading only if the model is not ready after a short delay
        val downloadingStateUpdater = launch {
            delay(200)
            if (!isReady)
                _translatorState.value = TranslatorState.DOWNLOADING
        }

        // Each creation restarts at UNINITIALIZED, and the success listener then moves the state
        // to DOWNLOADED.
        _translatorState.value = TranslatorState.UNINITIALIZED

        try {
            // await suspends until the download task ends and throws on failure. The new
            // translator is then closed before the error is rethrown, so it is not left open.
            translator.downloadModelIfNeeded(conditions)
                .addOnSuccessListener {
                    Logger.debug(message = "Translator [${sourceLanguage.languageUnicode} → ${targetLanguage.languageUnicode}] is ready.")
                    isReady = true
                    _translatorState.value = TranslatorState.DOWNLOADED
                }.await()
        } catch (e: Exception) {
            translator.close()
            throw e
        }

        // withContext waits for its child coroutines, so cancelling here stops the return from
        // waiting up to 200 ms for the delayed reporter.
        downloadingStateUpdater.cancel()

        return@withContext translator
    }

    /**
     * An empty pool makes poll return null, which creates a fresh translator and may start a model
     * download.
     */
    private suspend fun getTranslator() = translatorPool.poll() ?: createTranslator()

    private fun offerTranslatorToPool(job: TranslationJob) {
        // Translators of jobs marked as released are not put back into the pool.
        if (!job.isReleased)
            translatorPool.offer(job.translator)
    }

    private fun translationPostActions(job: TranslationJob) {
        activeTranslations.remove(job)
        Logger.debug(message = "Removing translation: ${job.id} from active translations: ${activeTranslations.size}")

        // The pool never grows beyond `translatorPoolSize`. When it is full, this translator is
        // closed instead of pooled.
        if (translatorPool.size < translatorPoolSize) {
            Logger.debug(message = "Offering translator to pool: ${translatorPool.size}")
            offerTranslatorToPool(job)
        } else {
            // For example, with translatorPoolSize 20 and 20 idle translators already pooled, this
            // translator is closed.
            job.translator.close()
        }
    }

    /**
     * Returns before anything is closed. The finally block empties both collections even when a
     * close throws partway through.
     */
    fun clear() {
        backgroundScope.launch {
            try {
                activeTranslations.forEach {
                    it.close()
                }
                translatorPool.forEach {
                    it.close()
                }
            } catch (e: Exception) {
                Logger.error(e, "Could not clear translation manager")
            } finally {
                activeTranslations.clear()
                translatorPool.clear()
            }
        }
    }

    suspend fun translate(
        id: String,
        text: String
    ): String {

        val translator = getTranslator()
        // The ML Kit task starts before the job is registered, and asDeferred lets the coroutine
        // await it.
        val deferredTranslation = translator.translate(text).asDeferred()
        val translationJob = TranslationJob(id, text, translator, deferredTranslation)

        // Registering the job may close the oldest active job once the limit is exceeded.
        activeTranslationsPreCheck(translationJob)

        val result = deferredTranslation.await()

        // Runs only after a successful result is returned.
        translationPostActions(translationJob)

        return result
    }
}
