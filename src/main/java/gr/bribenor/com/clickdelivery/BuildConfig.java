package gr.bribenor.com.clickdelivery;

import language.Language;

/**
 * Build-time constants of the app, which the Android build would generate; written from their callers.
 */
public final class BuildConfig {
    /** The language the app starts in before the user picks one. */
    public static final Language DEFAULT_LANGUAGE = Language.GREEK;

    /** The brand this build is made for. */
    public static final Brand FLAVOR_E = Brand.EFOOD;

    private BuildConfig() {
    }
}
