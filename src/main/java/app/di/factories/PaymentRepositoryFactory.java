/*
 * Builds a PaymentRepository through CoreRepositoryModule.INSTANCE from a PaymentApi and a
 * CoroutineDispatcher. get() pulls both from their providers in argument order and passes them to
 * the static provide method. No instance is kept between calls.
 */
package app.di.factories;

import app.network.api.PaymentApi;
import com.bribenor.domain.repository.PaymentRepository;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PaymentRepositoryFactory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  private final javax.inject.Provider dispatcherProvider;

  public PaymentRepositoryFactory(javax.inject.Provider serviceProvider,
      javax.inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static PaymentRepositoryFactory create(javax.inject.Provider serviceProvider,
      javax.inject.Provider dispatcherProvider) {
    return new PaymentRepositoryFactory(serviceProvider, dispatcherProvider);
  }

  public static PaymentRepository providePaymentRepository(PaymentApi service,
      CoroutineDispatcher dispatcher) {
    // Preconditions.checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(CoreRepositoryModule.INSTANCE.providePaymentRepository(service, dispatcher));
  }

  @Override
  public PaymentRepository get() {
    // Casts are checked only at run time because the providers are raw, so a wrong binding fails
    // here.
    return providePaymentRepository((PaymentApi) serviceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
