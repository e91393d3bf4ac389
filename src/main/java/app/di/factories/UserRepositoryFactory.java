package app.di.factories;

import app.network.api.AccountApi;
import app.network.api.AdjustService;
import com.bribenor.domain.repository.AccountRepository;
import di.Preconditions;
import dispatch.CoroutineDispatcher;

/**
 * Builds AccountRepository from the account API, AdjustService and a dispatcher through
 * AppRepositoryModule.
 */
public final class UserRepositoryFactory implements di.Provider {
  private final inject.Provider serviceProvider;

  private final inject.Provider adjustServiceProvider;

  private final inject.Provider dispatcherProvider;

  public UserRepositoryFactory(inject.Provider serviceProvider,
      inject.Provider adjustServiceProvider, inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static UserRepositoryFactory create(inject.Provider serviceProvider,
      inject.Provider adjustServiceProvider, inject.Provider dispatcherProvider) {
    return new UserRepositoryFactory(serviceProvider, adjustServiceProvider, dispatcherProvider);
  }

  public static AccountRepository provideUserRepository(AccountApi service,
      AdjustService adjustService, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNull(AppRepositoryModule.INSTANCE.provideUserRepository(service, adjustService, dispatcher));
  }

  @Override
  public AccountRepository get() {
    // All three providers are queried on each call, so each AccountRepository gets whatever those
    // providers return at that moment.
    return provideUserRepository((AccountApi) serviceProvider.get(), (AdjustService) adjustServiceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
