package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.OrderApiService;
import retrofit2.Retrofit;

/**
 * Supplies OrderApiService via NetworkServiceModule.provideOrderServiceNew, using the Retrofit
 * from retrofitProvider.
 */
public final class OrderServiceNewFactory implements Jc.d_2<OrderApiService> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public OrderServiceNewFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OrderApiService get() {
        // Every get() asks the provider again; nothing is stored between calls.
        return provideOrderServiceNew(retrofitProvider.get());
    }

    public static OrderServiceNewFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new OrderServiceNewFactory(retrofitProvider);
    }

    public static OrderApiService provideOrderServiceNew(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideOrderServiceNew(retrofit));
    }
}
