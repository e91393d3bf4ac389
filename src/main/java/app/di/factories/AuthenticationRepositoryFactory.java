package app.di.factories;

import app.network.api.AuthenticationService;
import com.bribenor.domain.repository.AuthRepository;

public final class AuthenticationRepositoryFactory implements Jc.d_2<AuthRepository> {
  private final Ke.a_2<AuthenticationService> serviceProvider;

  public AuthenticationRepositoryFactory(Ke.a_2<AuthenticationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Nothing is cached here: each call fetches the service from its provider and delegates to the
   * shared module.
   */
  @Override
  public AuthRepository get() {
    return provideAuthenticationRepository(serviceProvider.get());
  }

  /**
   * Only wraps the provider; no lookup happens until get().
   */
  public static AuthenticationRepositoryFactory create(
      Ke.a_2<AuthenticationService> serviceProvider) {
    return new AuthenticationRepositoryFactory(serviceProvider);
  }

  public static AuthRepository provideAuthenticationRepository(AuthenticationService service) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideAuthenticationRepository(service));
  }
}
