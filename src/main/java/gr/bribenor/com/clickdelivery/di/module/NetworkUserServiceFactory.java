package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.AccountApi;
import retrofit2.Retrofit;

/**
 * Supplies AccountApi by way of NetworkServiceModule.provideNetworkUserService, fed with
 * retrofitProvider's Retrofit.
 */
public final class NetworkUserServiceFactory implements Jc.d_2<AccountApi> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public NetworkUserServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AccountApi get() {
        // Each get() reads the provider afresh; no instance is stored here.
        return provideNetworkUserService(retrofitProvider.get());
    }

    public static NetworkUserServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new NetworkUserServiceFactory(retrofitProvider);
    }

    public static AccountApi provideNetworkUserService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideNetworkUserService(retrofit));
    }
}
