/*
 * Provides the CoroutineDispatcher that AppModule.provideDefaultDispatcher() returns, as an
 * input-free Dagger Factory shared through a lazily built single instance.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
    @Override
    public CoroutineDispatcher get() {
        return provideDefaultDispatcher();
    }

    public static DefaultDispatcherFactory create() {
        return DefaultDispatcherFactory.SingletonHolder.getInstance();
    }

    /**
     * Shares the return type with IoDispatcherFactory, so the component tells the two apart only
     * by which factory it calls, not by type.
     */
    public static CoroutineDispatcher provideDefaultDispatcher() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDefaultDispatcher());
    }

    /**
     * Holder class defers building INSTANCE until the first create(), and class initialization
     * guarantees it is built once.
     */
    private static final class SingletonHolder {
        private static final DefaultDispatcherFactory INSTANCE = new DefaultDispatcherFactory();

        static DefaultDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }
}
