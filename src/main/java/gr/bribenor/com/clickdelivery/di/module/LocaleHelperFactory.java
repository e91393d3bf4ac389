/*
 * Connects AppModule's LocaleManager binding, exposed under the provideLocaleHelper name, to
 * Dagger's Factory interface without any dependencies.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.presentation.helper.LocaleManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocaleHelperFactory implements Factory<LocaleManager> {
    @Override
    public LocaleManager get() {
        // Identical to calling provideLocaleHelper() directly; the instance form exists for code
        // that needs a Provider of LocaleManager.
        return provideLocaleHelper();
    }

    public static LocaleHelperFactory create() {
        return LocaleHelperFactory.SingletonHolder.getInstance();
    }

    /**
     * Throws NullPointerException if AppModule returns null, so a missing LocaleManager surfaces
     * where it is provided.
     */
    public static LocaleManager provideLocaleHelper() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocaleHelper());
    }

    private static final class SingletonHolder {
        private static final LocaleHelperFactory INSTANCE = new LocaleHelperFactory();

        static LocaleHelperFactory getInstance() {
            return INSTANCE;
        }
    }
}
