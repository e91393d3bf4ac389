package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.PaymentApi;
import retrofit2.Retrofit;

/**
 * Supplies PaymentApi through NetworkServiceModule, using the Retrofit taken from
 * retrofitProvider.
 */
public final class NetworkPaymentServiceFactory implements Jc.d_2<PaymentApi> {
    private final Ke.a_2<Retrofit> retrofitProvider;

    public NetworkPaymentServiceFactory(Ke.a_2<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PaymentApi get() {
        // Each get() calls the provider again; this factory holds no built service.
        return provideNetworkPaymentService(retrofitProvider.get());
    }

    public static NetworkPaymentServiceFactory create(Ke.a_2<Retrofit> retrofitProvider) {
        return new NetworkPaymentServiceFactory(retrofitProvider);
    }

    public static PaymentApi provideNetworkPaymentService(Retrofit retrofit) {
        return Jc.c_2.d(NetworkServiceModule.INSTANCE.provideNetworkPaymentService(retrofit));
    }
}
