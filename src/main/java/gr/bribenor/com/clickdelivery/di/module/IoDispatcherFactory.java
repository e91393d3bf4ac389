/*
 * Supplies AppModule's IO CoroutineDispatcher to Dagger as a stateless Factory with one shared
 * instance.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcherFactory implements Factory<CoroutineDispatcher> {
    @Override
    public CoroutineDispatcher get() {
        return provideIoDispatcher();
    }

    public static IoDispatcherFactory create() {
        return IoDispatcherFactory.SingletonHolder.getInstance();
    }

    /**
     * Same CoroutineDispatcher type as DefaultDispatcherFactory, so a dependent that needs this
     * dispatcher is bound to this method, not chosen by type; null from the module throws
     * NullPointerException.
     */
    public static CoroutineDispatcher provideIoDispatcher() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIoDispatcher());
    }

    private static final class SingletonHolder {
        private static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();

        static IoDispatcherFactory getInstance() {
            // Always the same object, created on first access of the holder class.
            return INSTANCE;
        }
    }
}
