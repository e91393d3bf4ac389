/*
 * Supplies a PaymentRepository from a PaymentApi and a CoroutineDispatcher, built by
 * OrderRatingsRepositoryModule.INSTANCE. get() reads both providers, casts them and forwards them
 * to the static provide method, which turns a null result into a NullPointerException. Nothing is
 * cached, so each get() repeats the lookups and the module call.
 */
package app.di.factories;

import app.network.api.PaymentApi;
import com.bribenor.domain.repository.PaymentRepository;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PaymentRepositoryAltFactory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  private final javax.inject.Provider dispatcherProvider;

  public PaymentRepositoryAltFactory(javax.inject.Provider serviceProvider,
      javax.inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static PaymentRepositoryAltFactory create(javax.inject.Provider serviceProvider,
      javax.inject.Provider dispatcherProvider) {
    return new PaymentRepositoryAltFactory(serviceProvider, dispatcherProvider);
  }

  public static PaymentRepository providePaymentRepository(PaymentApi service,
      CoroutineDispatcher dispatcher) {
    // Differs from PaymentRepositoryFactory only in the module asked. A null result fails fast
    // here.
    return Preconditions.checkNotNull(OrderRatingsRepositoryModule.INSTANCE.providePaymentRepository(service, dispatcher));
  }

  @Override
  public PaymentRepository get() {
    return providePaymentRepository((PaymentApi) serviceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
