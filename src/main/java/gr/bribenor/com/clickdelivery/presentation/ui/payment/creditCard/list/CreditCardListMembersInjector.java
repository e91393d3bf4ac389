/*
 * Fills the dependencies of a CreditCardListFragment from three providers: the presenter, a
 * ComponentsDelegate and an EventBus. The typed overload takes each value from its provider at
 * injection time and assigns it through static setters, which other code can also call directly.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import javax.inject.Provider;

public final class CreditCardListMembersInjector implements MembersInjector {
    private final Provider presenterProvider;

    private final Provider componentsDelegateProvider;

    private final Provider eventBusProvider;

    /**
     * The providers are stored untyped and their values are cast only when injected, so a provider
     * that returns another type fails with ClassCastException.
     */
    public CreditCardListMembersInjector(Provider presenterProvider, Provider componentsDelegateProvider, Provider eventBusProvider) {
        this.presenterProvider = presenterProvider;
        this.componentsDelegateProvider = componentsDelegateProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public void injectMembers(final Object instance) {
        // The argument must be a CreditCardListFragment; the cast throws otherwise.
        injectMembers((CreditCardListFragment) instance);
    }

    public void injectMembers(CreditCardListFragment instance) {
        // The presenter goes through the shared base-fragment injector and must be a
        // CreditCardListPresenterImpl; the delegate and the event bus follow in that order.
        BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (CreditCardListPresenterImpl) this.presenterProvider.get());
        injectComponentsDelegate(instance, (ComponentsDelegate) this.componentsDelegateProvider.get());
        injectEventBus(instance, (EventBus) this.eventBusProvider.get());
    }

    public static MembersInjector create(Provider presenterProvider, Provider componentsDelegateProvider, Provider eventBusProvider) {
        return new CreditCardListMembersInjector(presenterProvider, componentsDelegateProvider, eventBusProvider);
    }

    public static void injectComponentsDelegate(final CreditCardListFragment instance,
                                                final ComponentsDelegate componentsDelegate) {
        // Writes the field directly, so the field must stay visible to this package.
        instance.componentsDelegate = componentsDelegate;
    }

    public static void injectEventBus(final CreditCardListFragment instance,
                                      final EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
