/*
 * Holds translation tuning values read from JSON by Gson under their serialized names. Any key
 * left out stays null, and each public getter then falls back to a built-in default, so callers
 * only ever see null from dictionary.
 */
package gr.bribenor.com.clickdelivery.utils.translator

import com.google.gson.annotations.SerializedName

class TranslationConfig(

    @SerializedName("concurrent_translations")
    private val maxActiveTranslationsInternal: Int? = null,

    @SerializedName("translator_pool_size")
    private val translatorPoolSizeInternal: Int? = null,

    @SerializedName("scrolling_throttle")
    private val scrollingThrottleInternal: Float? = null,

    @SerializedName("cache_limit")
    private val cacheLimitInternal: Int? = null,

    @SerializedName("enabled")
    private val enabledInternal: Boolean? = null,

    val dictionary: Map<String, Map<String, String>>? = null,

    @SerializedName("multilingual")
    private val multilingualInternal: Boolean? = null,
) {

    val maxActiveTranslations: Int
        get() = maxActiveTranslationsInternal ?: DEFAULT_MAX_ACTIVE_TRANSLATIONS

    val translatorPoolSize: Int
        get() = translatorPoolSizeInternal ?: DEFAULT_TRANSLATOR_POOL_SIZE

    val scrollingThrottle: Float
        get() = scrollingThrottleInternal ?: DEFAULT_SCROLLING_THROTTLE

    val cacheLimit: Int
        get() = cacheLimitInternal ?: DEFAULT_CACHE_LIMIT

    /**
     * A missing "enabled" or "multilingual" key counts as true.
     */
    val enabled: Boolean
        get() = enabledInternal ?: true

    val multilingual: Boolean
        get() = multilingualInternal ?: true

    companion object {

        private const val DEFAULT_MAX_ACTIVE_TRANSLATIONS = 25

        private const val DEFAULT_TRANSLATOR_POOL_SIZE = 20

        private const val DEFAULT_SCROLLING_THROTTLE = 0.7f

        private const val DEFAULT_CACHE_LIMIT = 4000

        /**
         * The first five arguments are positional and must follow the constructor order;
         * dictionary is left null.
         */
        val default = TranslationConfig(
            DEFAULT_MAX_ACTIVE_TRANSLATIONS,
            DEFAULT_TRANSLATOR_POOL_SIZE,
            DEFAULT_SCROLLING_THROTTLE,
            DEFAULT_CACHE_LIMIT,
            true,
            multilingualInternal = true,
        )
    }
}
