/*
 * Produces a MarketplaceApi from Retrofit through NetworkServiceModule.provideShopProfileService.
 * Each create() wraps its Retrofit Provider in a new factory, and get() resolves the provider and
 * delegates.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.MarketplaceApi;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ShopProfileServiceFactory implements Factory<MarketplaceApi> {
    /**
     * The only state this factory holds, fixed at construction.
     */
    private final Provider<Retrofit> retrofitProvider;

    public ShopProfileServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MarketplaceApi get() {
        // A provider lookup and a module call happen on every get(), so sharing one MarketplaceApi
        // depends on scoping elsewhere.
        return provideShopProfileService(retrofitProvider.get());
    }

    public static ShopProfileServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new ShopProfileServiceFactory(retrofitProvider);
    }

    /**
     * Rejects a null MarketplaceApi with NullPointerException.
     */
    public static MarketplaceApi provideShopProfileService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideShopProfileService(retrofit));
    }
}
