package gr.bribenor.com.clickdelivery.di.module;

import service.NetworkPrivacyService;
import retrofit2.Retrofit;

/**
 * Supplies NetworkPrivacyService; NetworkServiceModule builds it from the Retrofit obtained
 * through retrofitProvider.
 */
public final class NetworkPrivacyServiceFactory implements Jc.d_2<NetworkPrivacyService> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public NetworkPrivacyServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NetworkPrivacyService get() {
        // Every get() goes back to the provider, since this factory stores nothing.
        return provideNetworkPrivacyService(retrofitProvider.get());
    }

    public static NetworkPrivacyServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new NetworkPrivacyServiceFactory(retrofitProvider);
    }

    public static NetworkPrivacyService provideNetworkPrivacyService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideNetworkPrivacyService(retrofit));
    }
}
