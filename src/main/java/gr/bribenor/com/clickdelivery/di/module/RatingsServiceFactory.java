package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.RatingApi;
import retrofit2.Retrofit;

/**
 * Supplies RatingApi, built by NetworkServiceModule.provideRatingsService from the Retrofit of
 * retrofitProvider.
 */
public final class RatingsServiceFactory implements Jc.d_2<RatingApi> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public RatingsServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public RatingApi get() {
        // Each get() calls the provider again; this factory stores nothing.
        return provideRatingsService(retrofitProvider.get());
    }

    public static RatingsServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new RatingsServiceFactory(retrofitProvider);
    }

    public static RatingApi provideRatingsService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideRatingsService(retrofit));
    }
}
