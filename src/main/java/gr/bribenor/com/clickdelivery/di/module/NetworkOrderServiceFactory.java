/*
 * Supplies a CheckoutService built by NetworkServiceModule.provideNetworkOrderService from a
 * Retrofit obtained through an injected Provider; each create() returns a new factory holding that
 * provider.
 */
package gr.bribenor.com.clickdelivery.di.module;

import service.CheckoutService;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkOrderServiceFactory implements Factory<CheckoutService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkOrderServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CheckoutService get() {
        // Every get() fetches Retrofit and calls the module again, so no CheckoutService is cached
        // by this class.
        return provideNetworkOrderService(retrofitProvider.get());
    }

    public static NetworkOrderServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkOrderServiceFactory(retrofitProvider);
    }

    /**
     * Returned type is CheckoutService despite the order-service method name; null from the module
     * is rejected with NullPointerException.
     */
    public static CheckoutService provideNetworkOrderService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideNetworkOrderService(retrofit));
    }
}
