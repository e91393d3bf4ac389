/*
 * Stand-in for the Perseus analytics SDK's consent levels, which no registry serves. Written from the app's calls
 * (PerseusManager.getPerseusConsentLevel, CookieConsentManager, CookieSettingsInteractorImpl): the cookie
 * categories a user accepted, handed to PerseusApp.
 */
package perseus

enum class PerseusConsentLevel {
    ESSENTIAL,
    ESSENTIAL_FUNCTIONAL,
    ESSENTIAL_MARKETING,
    ESSENTIAL_FUNCTIONAL_MARKETING,
}
