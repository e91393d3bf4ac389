package app.di.factories;

import app.network.api.PaymentApi;
import com.bribenor.domain.repository.PaymentRepository;
import di.Preconditions;
import dispatch.CoroutineDispatcher;

/**
 * Same signature as PaymentRepositoryFactory, but the repository comes from
 * OrderRatingsRepositoryModule.
 */
public final class PaymentRepositoryAltFactory implements di.Provider {
  private final inject.Provider serviceProvider;

  private final inject.Provider dispatcherProvider;

  public PaymentRepositoryAltFactory(inject.Provider serviceProvider,
      inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static PaymentRepositoryAltFactory create(inject.Provider serviceProvider,
      inject.Provider dispatcherProvider) {
    return new PaymentRepositoryAltFactory(serviceProvider, dispatcherProvider);
  }

  public static PaymentRepository providePaymentRepository(PaymentApi service,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNull(OrderRatingsRepositoryModule.INSTANCE.providePaymentRepository(service, dispatcher));
  }

  @Override
  public PaymentRepository get() {
    // serviceProvider must yield PaymentApi and dispatcherProvider CoroutineDispatcher, or the
    // casts throw.
    return providePaymentRepository((PaymentApi) serviceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
