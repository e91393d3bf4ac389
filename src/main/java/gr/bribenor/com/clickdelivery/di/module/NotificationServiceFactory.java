package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.NotificationService;
import retrofit2.Retrofit;

/**
 * Supplies NotificationService built by NetworkServiceModule from the Retrofit obtained through
 * retrofitProvider.
 */
public final class NotificationServiceFactory implements Jc.d_2<NotificationService> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public NotificationServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NotificationService get() {
        // The provider is consulted on every get(); this factory stores no service of its own.
        return provideNotificationService(retrofitProvider.get());
    }

    public static NotificationServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new NotificationServiceFactory(retrofitProvider);
    }

    public static NotificationService provideNotificationService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideNotificationService(retrofit));
    }
}
