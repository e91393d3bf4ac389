/*
 * Supplies an AuthRepository by resolving an AuthenticationService on each get() and passing it to
 * AppRepositoryModule.INSTANCE through the static provideAuthenticationRepository.
 */
package app.di.factories;

import app.network.api.AuthenticationService;
import com.bribenor.domain.repository.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthenticationRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<AuthenticationService> serviceProvider;

  public AuthenticationRepositoryFactory(Provider<AuthenticationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AuthRepository get() {
    return provideAuthenticationRepository(serviceProvider.get());
  }

  public static AuthenticationRepositoryFactory create(
      Provider<AuthenticationService> serviceProvider) {
    return new AuthenticationRepositoryFactory(serviceProvider);
  }

  public static AuthRepository provideAuthenticationRepository(AuthenticationService service) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so the
    // null never reaches the places that inject it.
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideAuthenticationRepository(service));
  }
}
