package gr.bribenor.com.clickdelivery.di.module;

import service.NetworkPinataService;
import retrofit2.Retrofit;

/**
 * Supplies NetworkPinataService created by NetworkServiceModule from the Retrofit that
 * retrofitProvider yields.
 */
public final class NetworkJalnetecServiceFactory implements Jc.d_2<NetworkPinataService> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public NetworkJalnetecServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NetworkPinataService get() {
        // The provider is read on every get() call; no service is stored here.
        return provideNetworkJalnetecService(retrofitProvider.get());
    }

    public static NetworkJalnetecServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new NetworkJalnetecServiceFactory(retrofitProvider);
    }

    public static NetworkPinataService provideNetworkJalnetecService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideNetworkJalnetecService(retrofit));
    }
}
