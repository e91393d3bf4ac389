package model

/**
 * The kinds of cookies the user consents to. levelKey (ending in "_") is this kind's part of the
 * privacy level string, sharedPrefsKey where its consent is stored.
 */
enum class CookieCategory(val levelKey: String, val sharedPrefsKey: String) {
    ESSENTIAL("essential_", "pref_key_cookie_essential"),
    FUNCTIONAL("functional_", "pref_key_cookie_functional"),
    MARKETING("marketing_", "pref_key_cookie_marketing")
}
