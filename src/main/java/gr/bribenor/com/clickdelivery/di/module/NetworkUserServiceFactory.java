/*
 * Builds an AccountApi from Retrofit via NetworkServiceModule.provideNetworkUserService, with a
 * fresh factory per create() holding the Retrofit Provider it was given.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.AccountApi;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkUserServiceFactory implements Factory<AccountApi> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkUserServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AccountApi get() {
        // Fetches Retrofit on each call and passes it on, so the static method and this one give
        // the same result for the same Retrofit.
        return provideNetworkUserService(retrofitProvider.get());
    }

    public static NetworkUserServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkUserServiceFactory(retrofitProvider);
    }

    /**
     * Method is named for a user service but returns AccountApi; a null from the module throws
     * NullPointerException.
     */
    public static AccountApi provideNetworkUserService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideNetworkUserService(retrofit));
    }
}
