/*
 * Supplies an AccountRepository built by AppRepositoryModule.INSTANCE from an AccountApi, an
 * AdjustService and a CoroutineDispatcher. get() reads the providers in that order, casts each
 * value and calls the static provide method, which throws if the module returns null. No instance
 * is stored, so every get() repeats the whole lookup.
 */
package app.di.factories;

import app.network.api.AccountApi;
import app.network.api.AdjustService;
import com.bribenor.domain.repository.AccountRepository;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UserRepositoryFactory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  private final javax.inject.Provider adjustServiceProvider;

  private final javax.inject.Provider dispatcherProvider;

  public UserRepositoryFactory(javax.inject.Provider serviceProvider,
      javax.inject.Provider adjustServiceProvider, javax.inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static UserRepositoryFactory create(javax.inject.Provider serviceProvider,
      javax.inject.Provider adjustServiceProvider, javax.inject.Provider dispatcherProvider) {
    return new UserRepositoryFactory(serviceProvider, adjustServiceProvider, dispatcherProvider);
  }

  public static AccountRepository provideUserRepository(AccountApi service,
      AdjustService adjustService, CoroutineDispatcher dispatcher) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(AppRepositoryModule.INSTANCE.provideUserRepository(service, adjustService, dispatcher));
  }

  @Override
  public AccountRepository get() {
    // Casts are checked only at run time, so providers must be passed to the constructor in
    // service, Adjust, dispatcher order.
    return provideUserRepository((AccountApi) serviceProvider.get(), (AdjustService) adjustServiceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
