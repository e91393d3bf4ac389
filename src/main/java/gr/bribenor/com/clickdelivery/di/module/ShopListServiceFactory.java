package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.ShopApi;
import retrofit2.Retrofit;

/**
 * Supplies ShopApi through NetworkServiceModule.provideShopListService, using the Retrofit that
 * retrofitProvider hands over.
 */
public final class ShopListServiceFactory implements Jc.d_2<ShopApi> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public ShopListServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ShopApi get() {
        // No service is kept; each get() asks the provider again.
        return provideShopListService(retrofitProvider.get());
    }

    public static ShopListServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new ShopListServiceFactory(retrofitProvider);
    }

    public static ShopApi provideShopListService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideShopListService(retrofit));
    }
}
