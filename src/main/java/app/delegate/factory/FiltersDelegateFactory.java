/*
 * Supplies FiltersDelegate instances for dependency injection: get() pulls an EventBus and an
 * AuthFlowListener from its two providers and hands them to the static provideFiltersDelegate.
 * That method builds the delegate through FragmentDelegateProvider.INSTANCE and rejects a null
 * result.
 */
package app.delegate.factory;

import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;
import di.routing.AuthFlowListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class FiltersDelegateFactory implements Factory {
    private final Provider eventBusProvider;
    private final Provider fragmentProvider;

    public FiltersDelegateFactory(Provider eventBusProvider, Provider fragmentProvider) {
        this.eventBusProvider = eventBusProvider;
        this.fragmentProvider = fragmentProvider;
    }

    public static FiltersDelegateFactory create(Provider eventBusProvider, Provider fragmentProvider) {
        return new FiltersDelegateFactory(eventBusProvider, fragmentProvider);
    }

    /**
     * Can be called without a factory instance when both values are already at hand. Dagger's
     * checkNotNullFromProvides throws NullPointerException if FragmentDelegateProvider.INSTANCE
     * returns null, so this method never returns null.
     */
    public static FiltersDelegate provideFiltersDelegate(EventBus eventBus, AuthFlowListener authFlowListener) {
        return Preconditions.checkNotNullFromProvides(FragmentDelegateProvider.INSTANCE.provideFiltersDelegate(eventBus, authFlowListener));
    }

    @Override
    public FiltersDelegate get() {
        // All fields share the type Provider, so a provider yielding the wrong type is only caught
        // here as ClassCastException, not at construction.
        return provideFiltersDelegate((EventBus) this.eventBusProvider.get(), (AuthFlowListener) this.fragmentProvider.get());
    }
}
