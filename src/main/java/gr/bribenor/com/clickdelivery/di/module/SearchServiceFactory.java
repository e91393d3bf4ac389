package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.RestaurantSearchApi;
import retrofit2.Retrofit;

/**
 * Supplies RestaurantSearchApi via NetworkServiceModule.provideSearchService, fed with the
 * Retrofit from retrofitProvider.
 */
public final class SearchServiceFactory implements Jc.d_2<RestaurantSearchApi> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public SearchServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RestaurantSearchApi get() {
        // Every get() reads the provider again, since no service is stored.
        return provideSearchService(retrofitProvider.get());
    }

    public static SearchServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new SearchServiceFactory(retrofitProvider);
    }

    public static RestaurantSearchApi provideSearchService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideSearchService(retrofit));
    }
}
