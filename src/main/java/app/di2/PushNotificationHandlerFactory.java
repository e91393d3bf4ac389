package app.di2;

import android.content.Context;

import com.bribenor.domain.repository.DataStorage;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler;

/**
 * Builds a PushNotificationHandler from a Context, a DeepLinkNotificationHandler, a DataStorage
 * and a jf.H_2 value. Construction only stores the providers.
 */
public final class PushNotificationHandlerFactory implements Jc.d_2 {
    private final Ke.a_2 contextProvider;

    private final Ke.a_2 notificationDeepLinkHandlerProvider;

    private final Ke.a_2 storageRepositoryProvider;

    private final Ke.a_2 coroutineScopeProvider;

    public PushNotificationHandlerFactory(Ke.a_2 contextProvider,
            Ke.a_2 notificationDeepLinkHandlerProvider, Ke.a_2 storageRepositoryProvider,
            Ke.a_2 coroutineScopeProvider) {
        this.contextProvider = contextProvider;
        this.notificationDeepLinkHandlerProvider = notificationDeepLinkHandlerProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static PushNotificationHandlerFactory create(Ke.a_2 contextProvider,
            Ke.a_2 notificationDeepLinkHandlerProvider, Ke.a_2 storageRepositoryProvider,
            Ke.a_2 coroutineScopeProvider) {
        return new PushNotificationHandlerFactory(contextProvider, notificationDeepLinkHandlerProvider, storageRepositoryProvider, coroutineScopeProvider);
    }

    /**
     * Static, so callers with ready instances need no providers.
     */
    public static PushNotificationHandler providePushNotificationHandler(Context context,
            DeepLinkNotificationHandler notificationDeepLinkHandler, DataStorage dataStorage,
            jf.H_2 coroutineScope) {
        return Jc.c_2.d(ProvidersModule.INSTANCE.providePushNotificationHandler(context, notificationDeepLinkHandler, dataStorage, coroutineScope));
    }

    @Override
    public PushNotificationHandler get() {
        // The storage provider must yield a DataStorage and the coroutine scope provider a jf.H_2.
        // All providers share one declared type, so a swapped argument compiles and fails at the
        // cast here.
        return providePushNotificationHandler((Context)contextProvider.get(), (DeepLinkNotificationHandler)notificationDeepLinkHandlerProvider.get(), (DataStorage)storageRepositoryProvider.get(), (jf.H_2)coroutineScopeProvider.get());
    }
}
