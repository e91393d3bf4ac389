/*
 * Creates a DirectionsService from Retrofit via NetworkServiceModule.provideRouteService. Each
 * create() builds a new factory bound to its Retrofit Provider, and get() resolves the provider
 * then delegates to the static method.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.services.map.DirectionsService;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouteServiceFactory implements Factory<DirectionsService> {
    /**
     * Resolved inside get(), so the Retrofit is fetched when a DirectionsService is requested.
     */
    private final Provider<Retrofit> retrofitProvider;

    public RouteServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DirectionsService get() {
        return provideRouteService(retrofitProvider.get());
    }

    public static RouteServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new RouteServiceFactory(retrofitProvider);
    }

    /**
     * Returned type is DirectionsService despite the route-service name; the module's result is
     * checked for null before return.
     */
    public static DirectionsService provideRouteService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideRouteService(retrofit));
    }
}
