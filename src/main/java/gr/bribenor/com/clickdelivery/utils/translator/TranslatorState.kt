package gr.bribenor.com.clickdelivery.utils.translator

/**
 * Where a translator's language model stands.
 */
enum class TranslatorState {
    UNINITIALIZED,
    DOWNLOADING,
    DOWNLOADED,
}
