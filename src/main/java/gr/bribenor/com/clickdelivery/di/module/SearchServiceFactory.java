/*
 * Supplies RestaurantSearchApi by passing a Retrofit from an injected Provider to
 * NetworkServiceModule.provideSearchService; each create() returns a new factory around that
 * provider.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.RestaurantSearchApi;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchServiceFactory implements Factory<RestaurantSearchApi> {
    private final Provider<Retrofit> retrofitProvider;

    public SearchServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RestaurantSearchApi get() {
        // Retrofit lookup and module call both repeat per invocation; nothing is cached in this
        // class.
        return provideSearchService(retrofitProvider.get());
    }

    public static SearchServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new SearchServiceFactory(retrofitProvider);
    }

    /**
     * Static so the component can call it with a Retrofit it already holds; null results throw
     * NullPointerException.
     */
    public static RestaurantSearchApi provideSearchService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideSearchService(retrofit));
    }
}
