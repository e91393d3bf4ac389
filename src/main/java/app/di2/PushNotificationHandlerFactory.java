package app.di2;

import android.content.Context;

import com.bribenor.domain.repository.DataStorage;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkNotificationHandler;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.PushNotificationHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a PushNotificationHandler from a Context, a DeepLinkNotificationHandler, a DataStorage
 * and a CoroutineScope value. Construction only stores the providers.
 */
public final class PushNotificationHandlerFactory implements Factory {
    private final Provider contextProvider;

    private final Provider notificationDeepLinkHandlerProvider;

    private final Provider storageRepositoryProvider;

    private final Provider coroutineScopeProvider;

    public PushNotificationHandlerFactory(Provider contextProvider,
            Provider notificationDeepLinkHandlerProvider, Provider storageRepositoryProvider,
            Provider coroutineScopeProvider) {
        this.contextProvider = contextProvider;
        this.notificationDeepLinkHandlerProvider = notificationDeepLinkHandlerProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static PushNotificationHandlerFactory create(Provider contextProvider,
            Provider notificationDeepLinkHandlerProvider, Provider storageRepositoryProvider,
            Provider coroutineScopeProvider) {
        return new PushNotificationHandlerFactory(contextProvider, notificationDeepLinkHandlerProvider, storageRepositoryProvider, coroutineScopeProvider);
    }

    /**
     * Static, so callers with ready instances need no providers.
     */
    public static PushNotificationHandler providePushNotificationHandler(Context context,
            DeepLinkNotificationHandler notificationDeepLinkHandler, DataStorage dataStorage,
            CoroutineScope coroutineScope) {
        return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.providePushNotificationHandler(context, notificationDeepLinkHandler, dataStorage, coroutineScope));
    }

    @Override
    public PushNotificationHandler get() {
        // The storage provider must yield a DataStorage and the coroutine scope provider a CoroutineScope.
        // All providers share one declared type, so a swapped argument compiles and fails at the
        // cast here.
        return providePushNotificationHandler((Context)contextProvider.get(), (DeepLinkNotificationHandler)notificationDeepLinkHandlerProvider.get(), (DataStorage)storageRepositoryProvider.get(), (CoroutineScope)coroutineScopeProvider.get());
    }
}
