/*
 * Produces a NetworkPrivacyService from Retrofit via NetworkServiceModule. Each create() wraps the
 * given Retrofit Provider in a new factory, and get() resolves the provider, then passes the
 * Retrofit to the static provide method.
 */
package gr.bribenor.com.clickdelivery.di.module;

import service.NetworkPrivacyService;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkPrivacyServiceFactory implements Factory<NetworkPrivacyService> {
    /**
     * The factory's only state, set once in the constructor and read on every get().
     */
    private final Provider<Retrofit> retrofitProvider;

    public NetworkPrivacyServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NetworkPrivacyService get() {
        // A new provider lookup and module call happen per invocation, so reuse of one service
        // instance depends on scoping outside this class.
        return provideNetworkPrivacyService(retrofitProvider.get());
    }

    public static NetworkPrivacyServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkPrivacyServiceFactory(retrofitProvider);
    }

    /**
     * Null-checked so a module returning null fails here with NullPointerException.
     */
    public static NetworkPrivacyService provideNetworkPrivacyService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideNetworkPrivacyService(retrofit));
    }
}
