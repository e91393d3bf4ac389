/*
 * Produces a CatalogApi through NetworkServiceModule.provideProductService from a Retrofit
 * supplied via Provider; each create() builds its own factory instance.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.CatalogApi;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductServiceFactory implements Factory<CatalogApi> {
    private final Provider<Retrofit> retrofitProvider;

    public ProductServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CatalogApi get() {
        // Each invocation fetches Retrofit and calls the module again, so any single CatalogApi
        // comes from scoping elsewhere.
        return provideProductService(retrofitProvider.get());
    }

    public static ProductServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new ProductServiceFactory(retrofitProvider);
    }

    /**
     * Static for direct component use; a null from the module raises NullPointerException.
     */
    public static CatalogApi provideProductService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideProductService(retrofit));
    }
}
