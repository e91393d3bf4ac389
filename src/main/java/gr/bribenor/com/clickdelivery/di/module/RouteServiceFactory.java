package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.services.map.DirectionsService;
import retrofit2.Retrofit;

/**
 * Supplies DirectionsService, which NetworkServiceModule.provideRouteService builds from the
 * Retrofit that retrofitProvider returns.
 */
public final class RouteServiceFactory implements Jc.d_2<DirectionsService> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public RouteServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public DirectionsService get() {
        // Nothing is stored here; each get() goes back to the provider.
        return provideRouteService(retrofitProvider.get());
    }

    public static RouteServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new RouteServiceFactory(retrofitProvider);
    }

    public static DirectionsService provideRouteService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideRouteService(retrofit));
    }
}
