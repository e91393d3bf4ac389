package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.presentation.helper.LocaleManager;

/**
 * Supplies LocaleManager from AppModule; needing no inputs, one factory instance serves all
 * create() callers.
 */
public final class LocaleHelperFactory implements Jc.d_2<LocaleManager> {
    @Override
    public LocaleManager get() {
        return provideLocaleHelper();
    }

    public static LocaleHelperFactory create() {
        return LocaleHelperFactory.SingletonHolder.getInstance();
    }

    public static LocaleManager provideLocaleHelper() {
        return Jc.c_2.d(AppModule.INSTANCE.provideLocaleHelper());
    }

    /**
     * Initialized by the JVM only when getInstance is first called.
     */
    private static final class SingletonHolder {
        private static final LocaleHelperFactory INSTANCE = new LocaleHelperFactory();

        static LocaleHelperFactory getInstance() {
            return INSTANCE;
        }
    }
}
