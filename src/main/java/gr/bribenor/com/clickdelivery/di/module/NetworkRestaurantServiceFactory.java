/*
 * Supplies NetworkRestaurantService by handing a Retrofit, pulled from an injected Provider, to
 * NetworkServiceModule. create() builds a new factory per call because each instance binds its own
 * provider, unlike the stateless no-input factories that share one instance.
 */
package gr.bribenor.com.clickdelivery.di.module;

import service.NetworkRestaurantService;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkRestaurantServiceFactory implements Factory<NetworkRestaurantService> {
    /**
     * Looked up lazily inside get(), never in the constructor.
     */
    private final Provider<Retrofit> retrofitProvider;

    public NetworkRestaurantServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NetworkRestaurantService get() {
        return provideNetworkRestaurantService(retrofitProvider.get());
    }

    public static NetworkRestaurantServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkRestaurantServiceFactory(retrofitProvider);
    }

    /**
     * Static form lets the component skip the factory object; the module's result is checked for
     * null before being returned.
     */
    public static NetworkRestaurantService provideNetworkRestaurantService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideNetworkRestaurantService(retrofit));
    }
}
