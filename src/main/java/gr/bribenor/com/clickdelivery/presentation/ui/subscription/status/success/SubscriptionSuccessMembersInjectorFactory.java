/*
 * Fills a SubscriptionSuccessFragment's injected members from three providers: presenter,
 * components delegate and event bus. The constructor and create only store the providers. Each
 * injectMembers call fetches one value from each provider and writes it into the fragment,
 * presenter first.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success;

import dagger.MembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentPresenterInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class SubscriptionSuccessMembersInjectorFactory
        implements
        MembersInjector {

    /**
     * Raw Provider whose value is cast to SubscriptionSuccessPresenterImpl at injection time. A
     * provider of any other type fails there with ClassCastException.
     */
    private final Provider presenterProvider;

    private final Provider componentsDelegateProvider;

    private final Provider eventBusProvider;

    public SubscriptionSuccessMembersInjectorFactory(Provider presenterProvider0,
                                                     Provider componentsDelegateProvider0, Provider eventBusProvider0) {
        presenterProvider = presenterProvider0;
        componentsDelegateProvider = componentsDelegateProvider0;
        eventBusProvider = eventBusProvider0;
    }

    /**
     * Equivalent to the constructor, and takes its arguments in the same order.
     */
    public static MembersInjector create(Provider presenterProvider0,
                                  Provider componentsDelegateProvider0, Provider eventBusProvider0) {
        return new SubscriptionSuccessMembersInjectorFactory(presenterProvider0, componentsDelegateProvider0, eventBusProvider0);
    }

    /**
     * Writes the field directly, so the fragment's field must be reachable from this package.
     */
    public static void injectComponentsDelegate(SubscriptionSuccessFragment instance,
                                                ComponentsDelegate componentsDelegate) {
        instance.componentsDelegate = componentsDelegate;
    }

    public static void injectEventBus(SubscriptionSuccessFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    @Override
    public void injectMembers(Object instance) {
        injectMembers((SubscriptionSuccessFragment) instance);
    }

    public void injectMembers(SubscriptionSuccessFragment instance) {
        // The presenter goes through the base fragment's injector rather than a field set here,
        // and is assigned before the delegate and the event bus.
        BaseMvpFragmentPresenterInjector.injectSetBasePresenter(instance, (SubscriptionSuccessPresenterImpl) presenterProvider.get());
        injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
        injectEventBus(instance, (EventBus) eventBusProvider.get());
    }
}
