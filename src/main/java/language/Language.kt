/*
 * Enumerates the supported languages by two-letter code and derives locale, region-qualified and
 * flag-emoji forms from each; the companion parses a code back, defaulting to English.
 */
package language

/**
 * value is a var, so reassigning it at runtime changes what getEnumByString matches but not
 * localeValue, which is hard-coded.
 */
enum class Language(var value: String) {
    ENGLISH("en"),
    GREEK("el"),
    RUSSIAN("ru"),
    GERMAN("de"),
    ITALIAN("it"),
    FRENCH("fr"),
    SPANISH("es"),
    BULGARIAN("bg");

    val httpHeaderLanguage: String
        get() = localeValue

    /**
     * Matches value for every entry as declared; ENGLISH reaches the else branch.
     */
    val localeValue: String
        get() = when (this) {
            GREEK -> "el"
            RUSSIAN -> "ru"
            GERMAN -> "de"
            ITALIAN -> "it"
            FRENCH -> "fr"
            SPANISH -> "es"
            BULGARIAN -> "bg"
            else -> "en"
        }

    /**
     * ENGLISH reaches the else branch and maps to en_US.
     */
    val brandLanguageCode: String
        get() = when (this) {
            GREEK -> "el_GR"
            RUSSIAN -> "ru_RU"
            GERMAN -> "de_DE"
            ITALIAN -> "it_IT"
            FRENCH -> "fr_FR"
            SPANISH -> "es_ES"
            BULGARIAN -> "bg_BG"
            else -> "en_US"
        }

    /**
     * Covers all eight entries, so no else branch is needed.
     */
    val languageUnicode: String
        get() =
            when (this) {
                GREEK -> "🇬🇷"
                RUSSIAN -> "🇷🇺"
                GERMAN -> "🇩🇪"
                ITALIAN -> "🇮🇹"
                FRENCH -> "🇫🇷"
                SPANISH -> "🇪🇸"
                BULGARIAN -> "🇧🇬"
                ENGLISH -> "🇬🇧"
            }

    companion object {
        /**
         * Null or unmatched codes such as "pt" or "EL" return ENGLISH, since the comparison is
         * exact.
         */
        fun getEnumByString(code: String?): Language {
            return if (code == ENGLISH.value) ENGLISH
            else if (code == GREEK.value) GREEK
            else if (code == RUSSIAN.value) RUSSIAN
            else if (code == GERMAN.value) GERMAN
            else if (code == ITALIAN.value) ITALIAN
            else if (code == FRENCH.value) FRENCH
            else if (code == SPANISH.value) SPANISH
            else if (code == BULGARIAN.value) BULGARIAN
            else ENGLISH // Default to English if no match found
        }
    }
}
