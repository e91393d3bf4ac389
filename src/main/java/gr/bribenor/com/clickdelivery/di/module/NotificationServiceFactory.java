/*
 * Creates a NotificationService from Retrofit through NetworkServiceModule. Each create() wraps
 * its Retrofit Provider in a new factory, and get() resolves the provider then calls the static
 * provide method.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.NotificationService;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationServiceFactory implements Factory<NotificationService> {
    /**
     * Kept as a Provider so the Retrofit used is whatever the provider yields at get() time.
     */
    private final Provider<Retrofit> retrofitProvider;

    public NotificationServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NotificationService get() {
        // Both the Retrofit lookup and the module call repeat on every get(); nothing is cached
        // here.
        return provideNotificationService(retrofitProvider.get());
    }

    public static NotificationServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NotificationServiceFactory(retrofitProvider);
    }

    /**
     * Rejects a null NotificationService with NullPointerException.
     */
    public static NotificationService provideNotificationService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideNotificationService(retrofit));
    }
}
