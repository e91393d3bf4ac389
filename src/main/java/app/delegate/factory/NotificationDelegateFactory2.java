package app.delegate.factory;

import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import di.routing.AuthFlowListener;

/**
 * Builds a NotificationDelegate. Every get() call reads all three providers again.
 */
public final class NotificationDelegateFactory2 implements Jc.d_2 {
    private final Ke.a_2 fragmentProvider;
    private final Ke.a_2 userManagerProvider;
    private final Ke.a_2 notificationActionHandlerProvider;

    public NotificationDelegateFactory2(Ke.a_2 fragmentProvider, Ke.a_2 userManagerProvider, Ke.a_2 notificationActionHandlerProvider) {
        this.fragmentProvider = fragmentProvider;
        this.userManagerProvider = userManagerProvider;
        this.notificationActionHandlerProvider = notificationActionHandlerProvider;
    }

    public static NotificationDelegateFactory2 create(Ke.a_2 fragmentProvider, Ke.a_2 userManagerProvider, Ke.a_2 notificationActionHandlerProvider) {
        return new NotificationDelegateFactory2(fragmentProvider, userManagerProvider, notificationActionHandlerProvider);
    }

    /**
     * The result goes through Jc.c_2.d and is then cast, so a different runtime type throws
     * ClassCastException here.
     */
    public static NotificationDelegate provideNotificationDelegate(AuthFlowListener authFlowListener, SessionManager sessionManager, DeepLinkNotificationHandler deepLinkNotificationHandler) {
        return (NotificationDelegate) Jc.c_2.d(ApiTimeEstimation.INSTANCE.provideNotificationDelegate(authFlowListener, sessionManager, deepLinkNotificationHandler));
    }

    @Override
    public NotificationDelegate get() {
        // fragmentProvider must yield an AuthFlowListener, userManagerProvider a SessionManager,
        // and notificationActionHandlerProvider a DeepLinkNotificationHandler.
        return provideNotificationDelegate((AuthFlowListener) this.fragmentProvider.get(), (SessionManager) this.userManagerProvider.get(), (DeepLinkNotificationHandler) this.notificationActionHandlerProvider.get());
    }
}
