/*
 * Creates a PaymentApi from Retrofit through NetworkServiceModule.provideNetworkPaymentService;
 * the factory stores only its Retrofit Provider, and create() builds a new factory per call.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.PaymentApi;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkPaymentServiceFactory implements Factory<PaymentApi> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkPaymentServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PaymentApi get() {
        // Retrofit is resolved first, then handed to the static method, which performs the module
        // call and the null check.
        return provideNetworkPaymentService(retrofitProvider.get());
    }

    public static NetworkPaymentServiceFactory create(Provider<Retrofit> retrofitProvider) {
        return new NetworkPaymentServiceFactory(retrofitProvider);
    }

    /**
     * Can be called by the component with a Retrofit it already has; throws NullPointerException
     * if the module yields null.
     */
    public static PaymentApi provideNetworkPaymentService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkServiceModule.INSTANCE.provideNetworkPaymentService(retrofit));
    }
}
