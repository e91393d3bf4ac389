package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.MarketplaceApi;
import retrofit2.Retrofit;

/**
 * Supplies MarketplaceApi via NetworkServiceModule.provideShopProfileService, built from the
 * Retrofit of retrofitProvider.
 */
public final class ShopProfileServiceFactory implements Jc.d_2<MarketplaceApi> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public ShopProfileServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MarketplaceApi get() {
        // The provider is read on each get(); this factory holds no built service.
        return provideShopProfileService(retrofitProvider.get());
    }

    public static ShopProfileServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new ShopProfileServiceFactory(retrofitProvider);
    }

    public static MarketplaceApi provideShopProfileService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideShopProfileService(retrofit));
    }
}
