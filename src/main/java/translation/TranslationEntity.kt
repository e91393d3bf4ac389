package translation

/**
 * A cached translation in the `translation` table, keyed by the hash of its source text.
 */
data class TranslationEntity(
    val hashKey: String,
    val translation: String,
    val timestamp: Long = System.currentTimeMillis(),
)
