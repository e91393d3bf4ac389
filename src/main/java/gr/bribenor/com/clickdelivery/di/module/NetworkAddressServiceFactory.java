/*
 * Builds an AddressService from a Retrofit instance via NetworkServiceModule. Each create() makes
 * a fresh factory bound to the given Retrofit Provider, and get() resolves that provider then
 * passes the result to the static provide method.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.AddressService;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkAddressServiceFactory implements Factory<AddressService> {
    /**
     * Resolved on each get(), so the Retrofit is fetched when the service is needed, not when the
     * factory is created.
     */
    private final Provider<Retrofit> retrofitProvider;

    public NetworkAddressServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AddressService get() {
        return provideNetworkAddressService(retrofitProvider.get());
    }

    public static NetworkAddressServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkAddressServiceFactory(retrofitProvider);
    }

    /**
     * Static entry used by the component when it already holds a Retrofit; a null AddressService
     * throws NullPointerException.
     */
    public static AddressService provideNetworkAddressService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideNetworkAddressService(retrofit));
    }
}
