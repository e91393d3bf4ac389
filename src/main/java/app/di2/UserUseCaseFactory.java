/*
 * Creates the UserUseCase through ProvidersModule.provideUserUseCase from four collaborators: an
 * AccountRepository, a DataStorage, a UserSession and a ConfigRepository. The providers are
 * captured at construction and only dereferenced inside get(), so building the factory never
 * creates the repositories. The static provide method carries the null check, so both a direct
 * static call and get() either return a non-null value or throw.
 */
package app.di2;

import com.bribenor.domain.repository.AccountRepository;
import com.bribenor.domain.repository.ConfigRepository;
import com.bribenor.domain.repository.DataStorage;
import com.bribenor.domain.repository.UserSession;
import com.bribenor.domain.usecase.user.UserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserUseCaseFactory implements Factory<UserUseCase> {
  private final Provider<AccountRepository> userRepositoryProvider;

  private final Provider<DataStorage> storageRepositoryProvider;

  private final Provider<UserSession> userManagerRepositoryProvider;

  private final Provider<ConfigRepository> appStateRepositoryProvider;

  /**
   * Accepts the providers without checking them; a null provider is only noticed when get() calls
   * it.
   */
  public UserUseCaseFactory(Provider<AccountRepository> userRepositoryProvider,
      Provider<DataStorage> storageRepositoryProvider,
      Provider<UserSession> userManagerRepositoryProvider,
      Provider<ConfigRepository> appStateRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
  }

  public static UserUseCaseFactory create(Provider<AccountRepository> userRepositoryProvider,
      Provider<DataStorage> storageRepositoryProvider,
      Provider<UserSession> userManagerRepositoryProvider,
      Provider<ConfigRepository> appStateRepositoryProvider) {
    return new UserUseCaseFactory(userRepositoryProvider, storageRepositoryProvider, userManagerRepositoryProvider, appStateRepositoryProvider);
  }

  public static UserUseCase provideUserUseCase(AccountRepository userRepository,
      DataStorage storageRepository, UserSession userManagerRepository,
      ConfigRepository appStateRepository) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideUserUseCase(userRepository, storageRepository, userManagerRepository, appStateRepository));
  }

  @Override
  public UserUseCase get() {
    // Lookups run account, storage, session, then config, which is also the positional order the
    // module expects.
    return provideUserUseCase(userRepositoryProvider.get(), storageRepositoryProvider.get(), userManagerRepositoryProvider.get(), appStateRepositoryProvider.get());
  }
}
