package gr.bribenor.com.clickdelivery.presentation.helper

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import java.util.Locale
import language.Language

/**
 * The app's language and locale, taken from the session, and their application to a context's
 * resources.
 */
object LocaleManager {

    val language: Language
        get() = SessionManager.getInstance().language

    /**
     * The locale of the selected language in its country, for example el_GR.
     */
    val countryLocale: Locale
        get() = Locale.forLanguageTag(language.brandLanguageCode.replace('_', '-'))

    /**
     * The device's own language when the app offers it, else null (the auth screen's language
     * prompt reads it).
     */
    val systemLanguage: Language?
        get() = Resources.getSystem().configuration.locales[0]?.language
            ?.let { code -> Language.values().firstOrNull { it.localeValue == code } }

    /**
     * Sets the selected language on the context's resources (and as the default locale), so that
     * texts loaded from them afterwards are in that language. Returns a context with that
     * configuration.
     */
    fun applyLocalizedContext(context: Context): Context {
        val locale = Locale(language.localeValue)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
