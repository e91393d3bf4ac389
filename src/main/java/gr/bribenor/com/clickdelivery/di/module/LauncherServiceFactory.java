/*
 * Dagger factory for LauncherService. get() resolves Retrofit from its provider on each call and
 * hands it to NetworkServiceModule through the static provideLauncherService. A null service
 * throws NullPointerException via checkNotNull rather than reaching the injection site.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.LauncherService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LauncherServiceFactory implements Factory<LauncherService> {
  private final Provider<Retrofit> retrofitProvider;

  public LauncherServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LauncherService get() {
    return provideLauncherService(retrofitProvider.get());
  }

  public static LauncherServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new LauncherServiceFactory(retrofitProvider);
  }

  public static LauncherService provideLauncherService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideLauncherService(retrofit));
  }
}
