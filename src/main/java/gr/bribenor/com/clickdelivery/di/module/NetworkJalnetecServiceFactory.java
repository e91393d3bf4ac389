/*
 * Turns a Retrofit instance into a NetworkPinataService through
 * NetworkServiceModule.provideNetworkJalnetecService. create() always makes a new factory around
 * the supplied Retrofit Provider, and get() resolves that provider before delegating.
 */
package gr.bribenor.com.clickdelivery.di.module;

import service.NetworkPinataService;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkJalnetecServiceFactory implements Factory<NetworkPinataService> {
    /**
     * Kept as a Provider so the Retrofit is obtained at each get() call rather than captured once.
     */
    private final Provider<Retrofit> retrofitProvider;

    public NetworkJalnetecServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public NetworkPinataService get() {
        return provideNetworkJalnetecService(retrofitProvider.get());
    }

    public static NetworkJalnetecServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkJalnetecServiceFactory(retrofitProvider);
    }

    /**
     * Method name and returned type differ, so a search for provideNetworkJalnetecService leads to
     * the NetworkPinataService binding; a null result throws NullPointerException.
     */
    public static NetworkPinataService provideNetworkJalnetecService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideNetworkJalnetecService(retrofit));
    }
}
