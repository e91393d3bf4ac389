package app.delegate.factory;

import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;
import di.routing.AuthFlowListener;

/**
 * Builds a FiltersDelegate from two providers and reads both again on every get() call.
 */
public final class FiltersDelegateFactory implements Jc.d_2 {
    private final Ke.a_2 eventBusProvider;
    private final Ke.a_2 fragmentProvider;

    public FiltersDelegateFactory(Ke.a_2 eventBusProvider, Ke.a_2 fragmentProvider) {
        this.eventBusProvider = eventBusProvider;
        this.fragmentProvider = fragmentProvider;
    }

    public static FiltersDelegateFactory create(Ke.a_2 eventBusProvider, Ke.a_2 fragmentProvider) {
        return new FiltersDelegateFactory(eventBusProvider, fragmentProvider);
    }

    public static FiltersDelegate provideFiltersDelegate(Qf.c_2 eventBus, AuthFlowListener authFlowListener) {
        return (FiltersDelegate) Jc.c_2.d(ApiTimeEstimation.INSTANCE.provideFiltersDelegate(eventBus, authFlowListener));
    }

    @Override
    public FiltersDelegate get() {
        // All fields share the type Ke.a_2, so a provider yielding the wrong type is only caught
        // here as ClassCastException, not at construction.
        return provideFiltersDelegate((Qf.c_2) this.eventBusProvider.get(), (AuthFlowListener) this.fragmentProvider.get());
    }
}
