/*
 * Translates display text at runtime into the session's target language. Greek text goes through a
 * Greek→English manager and, for non-English targets, then through an English→target manager.
 * Other text is treated as English and goes only through the second manager. translateText answers
 * straight from an in-memory map when it can. Otherwise a background coroutine checks the API
 * dictionary, memory and database, then translates and stores the result. setup must run first:
 * until a target is set, needsTranslation is false and translate returns the text unchanged.
 */
package gr.bribenor.com.clickdelivery.utils.translator

import di.accessors.ServiceAccessors
import com.bribenor.domain.extensions.splitFirstWord
import com.bribenor.domain.extensions.toSha256
import translation.TranslationEntity
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.tracker.TranslationSavedEvent
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import language.Language
import logging.Logger
import org.greenrobot.eventbus.EventBus

object DynamicTranslator : TextTranslator {

    val translationDao = ServiceAccessors.translationDaoAccessor
    /**
     * Keyed by the SHA-256 of the normalized text. It is read on the caller's thread by
     * translateText and written from background coroutines, hence the concurrent map.
     */
    var translationsHashMap = ConcurrentHashMap<String, String>()
    var englishToTargetManager: TranslationManager? = null
    var greekToEnglishManager: TranslationManager? = null
    /**
     * Set once the Greek→English model reports DOWNLOADED, so the combined monitor can still
     * report DOWNLOADING while only the second model is downloading.
     */
    var isGreekToEnglishReady: Boolean = false
    /**
     * SupervisorJob keeps one failing translation or cleanup coroutine from cancelling the others
     * in this shared scope.
     */
    private var backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName("Default"))
    private val dictionaryCache: TranslationCache by lazy {
        TranslationCache(
            dispatcher = Dispatchers.IO,
        )
    }
    /**
     * replay = 1 lets a collector that subscribes later still receive the latest download state.
     */
    private val _uiTranslatorState = MutableSharedFlow<TranslatorState>(replay = 1)
    private val uiTranslatorState = _uiTranslatorState.asSharedFlow()
    /**
     * A single character from the Unicode Greek block is enough to treat the whole text as Greek.
     */
    private val greekPattern = Regex("\\p{InGREEK}+")
    private var currentTargetLanguage: Language? = null
    private var monitorJob: Job? = null


    private fun containsGreek(text: String): Boolean =
        greekPattern.containsMatchIn(text)


    /**
     * Lookup order is API dictionary (only when a target locale is set), then memory, then
     * database. translateText passes its complex flag as simpleTranslation; in that mode the first
     * word alone is tried before the whole text, e.g. "Pizza margherita" with "Pizza" mapped to X
     * returns "X margherita".
     */
    private suspend fun getTranslationFromCache(text: String, simpleTranslation: Boolean): String? {
        val normalizedText = normalizeForTranslation(text)
        val textHash = normalizedText.toSha256()
        val targetLanguageLocale = currentTargetLanguage?.localeValue

        // The API dictionary needs a target locale; memory and database lookups do not
        if (targetLanguageLocale != null) {
            if (simpleTranslation) {
                val (firstWord, restOfText) = normalizedText.splitFirstWord()
                val firstWordHash = firstWord.toSha256()

                dictionaryCache.get(firstWordHash, targetLanguageLocale)?.let { translatedText ->
                    log("Translation (prefix) found in API dictionary", firstWord)
                    return if (restOfText.isNotBlank()) "$translatedText $restOfText" else translatedText
                }
            }

            dictionaryCache.get(textHash, targetLanguageLocale)?.let { translatedText ->
                log("Translation found in API dictionary", text)
                return translatedText
            }
        }

        translationsHashMap[textHash]?.let { translation ->
            log("Translation text is already in memory", text)
            return translation
        }

        // A database hit is copied into memory, so the next call for this text is answered
        // synchronously by getTranslationFromMemory.
        translationDao.getTranslation(textHash)?.translation?.let { translation ->
            log("Translation text is already in database", text)
            translationsHashMap[textHash] = translation
            return translation
        }

        log("Translation text is not cached", text)
        return null
    }


    /**
     * Non-suspending check that uses the same normalized-hash key as saveTranslation, so it can
     * run on the caller's thread.
     */
    private fun getTranslationFromMemory(text: String): String? {
        val textHash = normalizeForTranslation(text).toSha256()
        return translationsHashMap[textHash]
    }

    private fun log(text: String, item: String, verbose: Boolean = false) {
        if (verbose) {
            Logger.verbose("[${Thread.currentThread().name}] $text: ${item.take(100)}...")
        } else {
            Logger.debug("[${Thread.currentThread().name}] $text: ${item.take(100)}...")
        }
    }

    /**
     * Returns tryEmit's result, so a state that cannot be buffered is dropped rather than waited
     * for.
     */
    private suspend fun emitTranslatorState(state: TranslatorState): Boolean =
        withContext(Dispatchers.Main) { _uiTranslatorState.tryEmit(state) }

    /**
     * Cancelling the previous job leaves one collector following the current managers. If no
     * Greek→English manager exists, nothing is monitored.
     */
    private fun monitorManagersState() {
        monitorJob?.cancel()
        monitorJob = backgroundScope.launch {
            val greekToEnglishState = greekToEnglishManager?.state ?: return@launch

            val englishToOtherState = englishToTargetManager?.state
            if (englishToOtherState == null) { // English target
                monitorSingleTranslator(greekToEnglishState)
            } else {
                monitorMultipleTranslators(greekToEnglishState, englishToOtherState)
            }
        }
    }

    /**
     * With an English target only the Greek→English model matters. States other than DOWNLOADING
     * and DOWNLOADED are not forwarded.
     */
    private suspend fun monitorSingleTranslator(greekToEnglishState: StateFlow<TranslatorState>) {
        greekToEnglishState.collect { state ->
            when (state) {
                TranslatorState.DOWNLOADING -> {
                    emitTranslatorState(state)
                }

                TranslatorState.DOWNLOADED -> {
                    isGreekToEnglishReady = true
                    emitTranslatorState(state)
                }

                else -> {}
            }
        }
    }

    /**
     * combine reruns whenever either flow changes. DOWNLOADED is emitted only when both models
     * report it. For example, with Greek DOWNLOADED, the flag still false and the other model
     * DOWNLOADING, neither branch matches and nothing is emitted.
     */
    private suspend fun monitorMultipleTranslators(
        greekToEnglishState: StateFlow<TranslatorState>,
        englishToOtherState: StateFlow<TranslatorState>,
    ) {
        combine(greekToEnglishState, englishToOtherState) { greekToEnglishState, englishToOtherState ->
            greekToEnglishState to englishToOtherState
        }.collect { (greekToEnglishState, englishToOtherState) ->
            when {
                (greekToEnglishState == TranslatorState.DOWNLOADING || isGreekToEnglishReady) && englishToOtherState == TranslatorState.DOWNLOADING ->
                    emitTranslatorState(TranslatorState.DOWNLOADING)

                greekToEnglishState == TranslatorState.DOWNLOADED && englishToOtherState == TranslatorState.DOWNLOADED -> {
                    isGreekToEnglishReady = true
                    _uiTranslatorState.emit(TranslatorState.DOWNLOADED)
                }
            }
        }
    }

    /**
     * Makes keys match across spellings of an ellipsis: "Wait ..." becomes "Wait …" and then
     * "Wait…" once the whitespace before the ellipsis is removed.
     */
    private fun normalizeForTranslation(text: String): String =
        text
            .replace("...", "…")
            .replace(Regex("""\s+…"""), "…")
            .trim()


    /**
     * Memory is updated before returning so repeat lookups hit at once. The event post and
     * database insert run in the background.
     */
    private fun saveTranslation(original: String, value: String) {
        val normalizedKey = normalizeForTranslation(original).toSha256()
        translationsHashMap[normalizedKey] = value
        backgroundScope.launch {
            EventBus.getDefault().post(TranslationSavedEvent())
            translationDao.insertTranslation(
                TranslationEntity(
                    hashKey = normalizedKey,
                    translation = value
                )
            )
        }

    }

    override val placeholder: String?
        get() = currentTargetLanguage?.toTranslationPlaceholder()

    override val translatorsState: SharedFlow<TranslatorState>
        get() = uiTranslatorState

    /**
     * Greek text needs translation unless the target is Greek. Any other text is assumed English
     * and needs translation unless the target is English. With no target set, it always returns
     * false.
     */
    override fun needsTranslation(text: String): Boolean {
        val normalized = normalizeForTranslation(text)
        val currentTarget = currentTargetLanguage ?: return false

        return if (containsGreek(normalized)) {
            currentTarget != Language.GREEK
        } else {
            currentTarget != Language.ENGLISH
        }
    }

    /**
     * A missing manager does not block translation; only a manager that exists but is not ready
     * does. The Greek session language and the disabled setting are checked first, before any
     * manager.
     */
    override fun shouldTryToTranslate(text: String): Boolean {
        if (SessionManager.getInstance().language == Language.GREEK) {
            log("Language is Greek, skipping translation", text)
            return false
        }

        if (!TranslatorSettings.enabled) {
            log("Dynamic translations are disabled, skipping translation", text)
            return false
        }

        greekToEnglishManager?.also {
            if (!it.isReady) {
                log("Translation manager is not ready, skipping translation", text)
                return false
            }
        }

        if (!needsTranslation(text)) {
            log("Text does not need translation, skipping translation", text)
            return false
        }

        if (containsGreek(text)) {
            greekToEnglishManager?.also {
                if (!it.isReady) {
                    log("Greek → English translator is not ready, skipping translation", text)
                    return false
                }
            }
        }

        if (currentTargetLanguage != Language.ENGLISH) {
            englishToTargetManager?.also {
                if (!it.isReady) {
                    log("English → $currentTargetLanguage translator is not ready, skipping translation", text)
                    return false
                }
            }
        }

        return true
    }

    /**
     * A memory hit calls onTranslationReady synchronously on the caller's thread; every other
     * answer arrives on Main. If translate returns null after a failure or cancellation, the
     * callback is never called.
     */
    override fun translateText(
        translationId: String,
        text: String,
        complex: Boolean,
        onTranslationReady: (translationId: String, translatedText: String) -> Unit,
    ) {
        getTranslationFromMemory(text)?.let {
            log("Translation text is already in memory, skipping translation", text)
            onTranslationReady(translationId, it)
            return
        }

        backgroundScope.launch {
            getTranslationFromCache(text, complex)?.let { cachedTranslation ->
                withContext(Dispatchers.Main) {
                    log("Translation text is already cached", text)
                    onTranslationReady(translationId, cachedTranslation)
                }
                return@launch
            }

            // A null here means translation failed or was cancelled, so the callback is skipped.
            val activeTranslation = translate(translationId, text) ?: return@launch
            withContext(Dispatchers.Main) {
                log("Updating translations", activeTranslation)
                onTranslationReady(translationId, activeTranslation)
            }
        }
    }


    /**
     * Returns the original text when no target is set or no manager produced a result. That
     * fallback is not saved. Returns null on cancellation or error.
     */
    private suspend fun translate(translationId: String, text: String): String? {
        val currentTarget = currentTargetLanguage ?: return text
        val normalizedText = normalizeForTranslation(text)

        return try {
            val translation = when {
                containsGreek(normalizedText) && currentTarget == Language.ENGLISH ->
                    greekToEnglishManager?.translate(translationId, normalizedText)

                containsGreek(normalizedText) && currentTarget != Language.ENGLISH -> {
                    // Greek text is translated to English first, then to the target language
                    val englishText = greekToEnglishManager?.translate(translationId, normalizedText) ?: text
                    englishToTargetManager?.translate(translationId, englishText)
                }

                currentTarget != Language.ENGLISH ->
                    englishToTargetManager?.translate(translationId, normalizedText)

                else -> null
            } ?: return text

            saveTranslation(normalizedText, translation)
            translation
        } catch (e: CancellationException) {
            log("Translation cancelled", text, verbose = true)
            null
        } catch (e: Exception) {
            Logger.error(e, "Could not translate: $text")
            null
        }
    }


    /**
     * Choosing the current target again does nothing. Choosing Greek only trims or wipes the cache
     * and leaves the target and managers unchanged.
     */
    override fun setup(targetLanguage: Language, clearCache: Boolean) {
        if (targetLanguage == currentTargetLanguage) return

        if (targetLanguage == Language.GREEK) {
            clear(clearCache)
            return
        }

        currentTargetLanguage = targetLanguage

        // clear runs before the managers are replaced, so its coroutine captures the old managers.
        clear(clearCache)
        greekToEnglishManager?.clear()
        greekToEnglishManager = createManager(
            Language.GREEK,
            Language.ENGLISH,
        )

        englishToTargetManager?.clear()
        englishToTargetManager = when (targetLanguage) {
            Language.ENGLISH -> null
            else -> createManager(
                Language.ENGLISH,
                targetLanguage,
            )
        }

        // Must follow manager creation, since the monitor reads the new managers' state flows.
        monitorManagersState()
    }

    /**
     * The managers are captured before launching, so a later setup that replaces them cannot
     * redirect this cleanup. A shallow clear only trims the database to cacheLimit and leaves the
     * memory map untouched.
     */
    override fun clear(deep: Boolean) {
        val greekManager = greekToEnglishManager
        val targetManager = englishToTargetManager
        backgroundScope.launch {
            if (deep) {
                translationsHashMap.clear()
                greekManager?.clear()
                targetManager?.clear()
                translationDao.deleteAllTranslations()
            } else {
                val allowedCacheSize = TranslatorSettings.cacheLimit
                translationDao.deleteOldestTranslations(allowedCacheSize)
            }
        }
    }

    /**
     * Managers share backgroundScope, so their work runs under the same SupervisorJob.
     */
    private fun createManager(from: Language, to: Language) = TranslationManager(
        translatorPoolSize = TranslatorSettings.translatorPoolSize,
        backgroundScope = backgroundScope,
        sourceLanguage = from,
        targetLanguage = to,
    )
}
