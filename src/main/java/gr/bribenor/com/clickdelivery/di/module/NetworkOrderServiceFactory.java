package gr.bribenor.com.clickdelivery.di.module;

import service.CheckoutService;
import retrofit2.Retrofit;

/**
 * Supplies CheckoutService, built by NetworkServiceModule from the Retrofit that retrofitProvider
 * hands over.
 */
public final class NetworkOrderServiceFactory implements Jc.d_2<CheckoutService> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public NetworkOrderServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CheckoutService get() {
        // No result is stored, so each get() reads the provider anew.
        return provideNetworkOrderService(retrofitProvider.get());
    }

    public static NetworkOrderServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new NetworkOrderServiceFactory(retrofitProvider);
    }

    public static CheckoutService provideNetworkOrderService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideNetworkOrderService(retrofit));
    }
}
