/*
 * Yields the PaymentsApi that UseCaseModule.providePaymentsUseCase builds from a UserUseCase and a
 * PaymentRepository. get() resolves both providers on each call, and the static method null-checks
 * the module's result before returning it.
 */
package app.di2;

import com.bribenor.domain.repository.PaymentRepository;
import com.bribenor.domain.usecase.user.UserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.payments.PaymentsApi;

public final class PaymentsUseCaseFactory implements Factory<PaymentsApi> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  /**
   * Stores providers rather than instances, so neither dependency is created until get() runs.
   */
  public PaymentsUseCaseFactory(Provider<UserUseCase> userUseCaseProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static PaymentsUseCaseFactory create(Provider<UserUseCase> userUseCaseProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new PaymentsUseCaseFactory(userUseCaseProvider, paymentRepositoryProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException, so a
   * PaymentsApi obtained from this factory is never null.
   */
  public static PaymentsApi providePaymentsUseCase(UserUseCase userUseCase,
      PaymentRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providePaymentsUseCase(userUseCase, paymentRepository));
  }

  @Override
  public PaymentsApi get() {
    return providePaymentsUseCase(userUseCaseProvider.get(), paymentRepositoryProvider.get());
  }
}
