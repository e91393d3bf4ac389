package gr.bribenor.com.clickdelivery.di.module;

import service.NetworkRestaurantService;
import retrofit2.Retrofit;

/**
 * Supplies NetworkRestaurantService, which NetworkServiceModule builds from the Retrofit returned
 * by retrofitProvider.
 */
public final class NetworkRestaurantServiceFactory implements Jc.d_2<NetworkRestaurantService> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public NetworkRestaurantServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NetworkRestaurantService get() {
        // Nothing is stored between calls; each get() asks retrofitProvider again before building.
        return provideNetworkRestaurantService(retrofitProvider.get());
    }

    public static NetworkRestaurantServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new NetworkRestaurantServiceFactory(retrofitProvider);
    }

    public static NetworkRestaurantService provideNetworkRestaurantService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideNetworkRestaurantService(retrofit));
    }
}
