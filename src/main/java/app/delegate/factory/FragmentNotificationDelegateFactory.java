/*
 * Supplies a NotificationDelegate to the dependency graph: get() takes one value from each stored
 * provider and hands them, in parameter order, to the static provideNotificationDelegate, which
 * builds the delegate through FragmentDelegateProvider.INSTANCE. The static method can also be
 * called with the three values directly, skipping the providers.
 */
package app.delegate.factory;

import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import di.routing.AuthFlowListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a NotificationDelegate. Every get() call reads all three providers again.
 */
public final class FragmentNotificationDelegateFactory implements Factory {
    /**
     * The fields are raw Provider types, so nothing checks what they yield until get() casts it.
     */
    private final Provider fragmentProvider;
    private final Provider userManagerProvider;
    private final Provider notificationActionHandlerProvider;

    /**
     * The three providers share one type, so passing them in a swapped order still compiles and
     * fails only as a ClassCastException in get().
     */
    public FragmentNotificationDelegateFactory(Provider fragmentProvider, Provider userManagerProvider, Provider notificationActionHandlerProvider) {
        this.fragmentProvider = fragmentProvider;
        this.userManagerProvider = userManagerProvider;
        this.notificationActionHandlerProvider = notificationActionHandlerProvider;
    }

    /**
     * Does nothing beyond the constructor; it gives the same object through a static call.
     */
    public static FragmentNotificationDelegateFactory create(Provider fragmentProvider, Provider userManagerProvider, Provider notificationActionHandlerProvider) {
        return new FragmentNotificationDelegateFactory(fragmentProvider, userManagerProvider, notificationActionHandlerProvider);
    }

    /**
     * The result goes through Preconditions.checkNotNullFromProvides and is then cast, so a different runtime type throws
     * ClassCastException here.
     */
    public static NotificationDelegate provideNotificationDelegate(AuthFlowListener authFlowListener, SessionManager sessionManager, DeepLinkNotificationHandler deepLinkNotificationHandler) {
        // A null from FragmentDelegateProvider makes checkNotNullFromProvides throw instead of
        // returning null.
        return (NotificationDelegate) Preconditions.checkNotNullFromProvides(FragmentDelegateProvider.INSTANCE.provideNotificationDelegate(authFlowListener, sessionManager, deepLinkNotificationHandler));
    }

    @Override
    public NotificationDelegate get() {
        // fragmentProvider must yield an AuthFlowListener, userManagerProvider a SessionManager,
        // and notificationActionHandlerProvider a DeepLinkNotificationHandler.
        return provideNotificationDelegate((AuthFlowListener) this.fragmentProvider.get(), (SessionManager) this.userManagerProvider.get(), (DeepLinkNotificationHandler) this.notificationActionHandlerProvider.get());
    }
}
