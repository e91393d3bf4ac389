package app.language

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import language.Language

/**
 * Reads the current app language from [SessionManager], falling back to Greek if reading fails.
 *
 * If the language is Russian but [RemoteConfigFlags.isRussianEnabled] is false,
 * switches to English and stores that choice.
 */
class AppStateLanguageProvider(
    private val appState: SessionManager
) : LanguageProvider {

    override fun provideLanguage(): Language {
        var current = try {
            appState.getLanguage()
        } catch (_: Exception) {
            Language.GREEK
        }
        if (current == Language.RUSSIAN && !RemoteConfigFlags.getInstance().isRussianEnabled()) {
            // English is stored so that later reads skip this check.
            current = Language.ENGLISH.also { appState.setLanguage(it) }
        }
        return current!!
    }
}
