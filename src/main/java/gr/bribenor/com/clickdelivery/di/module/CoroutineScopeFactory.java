/*
 * Turns a CoroutineDispatcher into a CoroutineScope through AppModule. Unlike the no-argument
 * factories, each create() builds a new factory that keeps its own dispatcher Provider, and get()
 * resolves that provider before asking the module for the scope.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeFactory implements Factory<CoroutineScope> {
    /**
     * Held as a Provider rather than a dispatcher so the dispatcher is looked up at get() time,
     * not when the factory is built.
     */
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public CoroutineScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public CoroutineScope get() {
        // Both the provider lookup and the module call run on every get(), so one shared scope
        // comes only from scoping outside this class.
        return provideCoroutineScope(dispatcherProvider.get());
    }

    public static CoroutineScopeFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
        return new CoroutineScopeFactory(dispatcherProvider);
    }

    public static CoroutineScope provideCoroutineScope(CoroutineDispatcher dispatcher) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCoroutineScope(dispatcher));
    }
}
