/*
 * Builds a RatingApi from Retrofit through NetworkServiceModule.provideRatingsService, with a new
 * factory per create() holding the given Retrofit Provider.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.RatingApi;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RatingsServiceFactory implements Factory<RatingApi> {
    private final Provider<Retrofit> retrofitProvider;

    public RatingsServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RatingApi get() {
        // Resolves Retrofit first, then delegates, so instance and static paths share one null
        // check.
        return provideRatingsService(retrofitProvider.get());
    }

    public static RatingsServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new RatingsServiceFactory(retrofitProvider);
    }

    /**
     * Called with the Retrofit the component supplies; a null RatingApi fails with
     * NullPointerException.
     */
    public static RatingApi provideRatingsService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideRatingsService(retrofit));
    }
}
