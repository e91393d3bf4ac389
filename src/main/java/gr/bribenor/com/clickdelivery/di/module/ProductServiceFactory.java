package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.CatalogApi;
import retrofit2.Retrofit;

/**
 * Supplies CatalogApi through NetworkServiceModule.provideProductService, built from
 * retrofitProvider's Retrofit.
 */
public final class ProductServiceFactory implements Jc.d_2<CatalogApi> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public ProductServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CatalogApi get() {
        // No built service is stored, so each get() reads the provider anew.
        return provideProductService(retrofitProvider.get());
    }

    public static ProductServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new ProductServiceFactory(retrofitProvider);
    }

    public static CatalogApi provideProductService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideProductService(retrofit));
    }
}
