/*
 * Checks AppModule's JalnetecManager for null before handing it to Dagger.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies JalnetecManager from AppModule with no inputs; a single stateless factory instance is
 * returned by every create().
 */
public final class JalnetecManagerFactory implements Factory<JalnetecManager> {
    @Override
    public JalnetecManager get() {
        return provideJalnetecManager();
    }

    public static JalnetecManagerFactory create() {
        return JalnetecManagerFactory.SingletonHolder.getInstance();
    }

    /**
     * Static so the component can skip the factory object entirely; the module is called again on
     * every invocation, so caching is not done here.
     */
    public static JalnetecManager provideJalnetecManager() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideJalnetecManager());
    }

    /**
     * Nested holder keeps the shared instance from being built until create() is first called.
     */
    private static final class SingletonHolder {
        private static final JalnetecManagerFactory INSTANCE = new JalnetecManagerFactory();

        static JalnetecManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
