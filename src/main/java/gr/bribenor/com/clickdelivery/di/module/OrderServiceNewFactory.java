/*
 * Supplies OrderApiService by passing a Retrofit from an injected Provider to
 * NetworkServiceModule.provideOrderServiceNew; create() returns a new factory around that
 * provider.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.OrderApiService;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OrderServiceNewFactory implements Factory<OrderApiService> {
    private final Provider<Retrofit> retrofitProvider;

    public OrderServiceNewFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OrderApiService get() {
        // Retrofit is resolved per call, and the static method then performs the module call and
        // null check.
        return provideOrderServiceNew(retrofitProvider.get());
    }

    public static OrderServiceNewFactory create(Provider<Retrofit> retrofitProvider) {
        return new OrderServiceNewFactory(retrofitProvider);
    }

    /**
     * Shares no type with NetworkOrderServiceFactory, which yields CheckoutService, so the two
     * bindings do not conflict; null results throw NullPointerException.
     */
    public static OrderApiService provideOrderServiceNew(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideOrderServiceNew(retrofit));
    }
}
