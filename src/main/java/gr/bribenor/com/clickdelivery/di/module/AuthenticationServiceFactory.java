/*
 * Dagger factory producing the AuthenticationService API client. get() resolves Retrofit from its
 * provider on every call and passes it to the static provideAuthenticationService, which delegates
 * to NetworkServiceModule. checkNotNull makes a null service fail at injection time with
 * NullPointerException rather than later at first use.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.AuthenticationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthenticationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticationService get() {
    return provideAuthenticationService(retrofitProvider.get());
  }

  public static AuthenticationServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AuthenticationServiceFactory(retrofitProvider);
  }

  public static AuthenticationService provideAuthenticationService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideAuthenticationService(retrofit));
  }
}
