/*
 * Maps the app's Language values to ML Kit language codes and to localized "translation in
 * progress" texts.
 */
package gr.bribenor.com.clickdelivery.utils.translator

import language.Language

/**
 * The when has no else, so a new Language constant must be added here before the code compiles.
 */
fun Language.toMlKitLanguage() = when (this) {
    Language.GREEK -> "el"
    Language.ENGLISH -> "en"
    Language.FRENCH -> "fr"
    Language.ITALIAN -> "it"
    Language.RUSSIAN -> "ru"
    Language.SPANISH -> "es"
    Language.BULGARIAN -> "bg"
    Language.GERMAN -> "de"
}

/**
 * Greek, English and a null receiver all fall through to the English text.
 */
fun Language?.toTranslationPlaceholder() = when(this) {
    Language.FRENCH -> "Traduction en cours..."
    Language.ITALIAN -> "Traduzione in corso..."
    Language.RUSSIAN -> "Текущий перевод..."
    Language.SPANISH -> "Traducción en curso..."
    Language.BULGARIAN -> "Текущ превод..."
    Language.GERMAN -> "Laufende Übersetzung..."
    else -> "Ongoing translation..."
}
