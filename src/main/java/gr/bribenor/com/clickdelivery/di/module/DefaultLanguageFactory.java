/*
 * Wraps AppModule.provideDefaultLanguage() as a Dagger Factory of Language, taking no inputs and
 * reusing one factory instance for every create().
 */
package gr.bribenor.com.clickdelivery.di.module;

import language.Language;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultLanguageFactory implements Factory<Language> {
    @Override
    public Language get() {
        return provideDefaultLanguage();
    }

    public static DefaultLanguageFactory create() {
        return DefaultLanguageFactory.SingletonHolder.getInstance();
    }

    /**
     * Each call goes back to AppModule; a null Language is rejected immediately with a
     * NullPointerException instead of being injected.
     */
    public static Language provideDefaultLanguage() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDefaultLanguage());
    }

    private static final class SingletonHolder {
        private static final DefaultLanguageFactory INSTANCE = new DefaultLanguageFactory();

        static DefaultLanguageFactory getInstance() {
            return INSTANCE;
        }
    }
}
