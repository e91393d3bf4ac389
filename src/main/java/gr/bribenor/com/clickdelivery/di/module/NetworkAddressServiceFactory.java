package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.AddressService;
import retrofit2.Retrofit;

/**
 * Supplies AddressService built by NetworkServiceModule from whatever Retrofit retrofitProvider
 * returns.
 */
public final class NetworkAddressServiceFactory implements Jc.d_2<AddressService> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public NetworkAddressServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AddressService get() {
        // Nothing is kept here; every get() asks the provider again before building.
        return provideNetworkAddressService(retrofitProvider.get());
    }

    public static NetworkAddressServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new NetworkAddressServiceFactory(retrofitProvider);
    }

    public static AddressService provideNetworkAddressService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideNetworkAddressService(retrofit));
    }
}
