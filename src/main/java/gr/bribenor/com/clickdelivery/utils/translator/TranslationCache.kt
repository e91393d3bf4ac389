/*
 * Caches the translator dictionary in memory, keyed by the SHA-256 of each entry's Greek or
 * English text, and loads it lazily on the first get.
 */
package gr.bribenor.com.clickdelivery.utils.translator

import com.bribenor.domain.extensions.toSha256
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TranslationCache(private val dispatcher: CoroutineDispatcher) {

    private val cache = mutableMapOf<String, Map<String, String>>()
    private var isInitialized = false

    private fun clear() {
        cache.clear()
        isInitialized = false
    }

    private suspend fun preload() = withContext(dispatcher) {
        val dictionary = TranslatorSettings.dictionary

        // With no dictionary the cache stays uninitialized, so the next get tries to load again.
        if (dictionary == null) {
            isInitialized = false
            return@withContext
        }

        val result = mutableMapOf<String, Map<String, String>>()
        dictionary.forEach { entry ->
            val translations = entry.value
            val elText = translations["el"]
            val enText = translations["en"]

            if (elText == null && enText == null) {
                return@forEach
            }
            // Both texts point to the same translations map; a text shared by two entries keeps
            // the later one.
            listOfNotNull(elText, enText).forEach { text ->
                result[text.toSha256()] = translations
            }
        }
        cache.clear()
        cache.putAll(result)
        isInitialized = true
    }

    suspend fun get(key: String, language: String): String? {
        if (!isInitialized) {
            clear()
            preload()
        }

        val entry = cache[key] ?: return null
        // Falls back from the requested language to en, then el; e.g. an entry with el and en
        // looked up for fr returns the en text.
        return entry[language] ?: entry["en"] ?: entry["el"]
    }
}
