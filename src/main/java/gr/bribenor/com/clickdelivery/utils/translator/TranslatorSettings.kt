package gr.bribenor.com.clickdelivery.utils.translator

/**
 * Keeps the current TranslationConfig for the whole process. Each getter reads the config on every
 * access, so calling update changes what later reads return.
 */
object TranslatorSettings {

    private var config: TranslationConfig = TranslationConfig.default

    fun update(newConfig: TranslationConfig) {
        config = newConfig
    }

    val maxActiveTranslations
        get() = config.maxActiveTranslations

    val translatorPoolSize
        get() = config.translatorPoolSize

    val scrollingThrottle
        get() = config.scrollingThrottle

    val cacheLimit
        get() = config.cacheLimit

    val enabled
        get() = config.enabled

    /**
     * Lets Java code call it as a static getter.
     */
    @JvmStatic
    val multilingual
        get() = config.multilingual

    val dictionary
        get() = config.dictionary

}
