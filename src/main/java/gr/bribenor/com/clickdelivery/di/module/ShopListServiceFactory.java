/*
 * Builds a ShopApi through NetworkServiceModule.provideShopListService from a Retrofit supplied
 * via Provider, with each create() making its own factory.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.ShopApi;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShopListServiceFactory implements Factory<ShopApi> {
    private final Provider<Retrofit> retrofitProvider;

    public ShopListServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ShopApi get() {
        // Fetches Retrofit on each call, then defers to the static method for the module call and
        // null check.
        return provideShopListService(retrofitProvider.get());
    }

    public static ShopListServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new ShopListServiceFactory(retrofitProvider);
    }

    /**
     * Named for a shop list service but returns ShopApi; a null from the module fails with
     * NullPointerException.
     */
    public static ShopApi provideShopListService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideShopListService(retrofit));
    }
}
