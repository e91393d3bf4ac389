/*
 * Dagger factory yielding the ConfigurationService API client. get() takes the current Retrofit
 * from its provider and forwards it to NetworkServiceModule by way of the static
 * provideConfigurationService. The result is passed through checkNotNull, so a module that returns
 * null causes a NullPointerException during injection; each call builds anew.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.ConfigurationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ConfigurationServiceFactory implements Factory<ConfigurationService> {
  private final Provider<Retrofit> retrofitProvider;

  public ConfigurationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigurationService get() {
    return provideConfigurationService(retrofitProvider.get());
  }

  public static ConfigurationServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ConfigurationServiceFactory(retrofitProvider);
  }

  public static ConfigurationService provideConfigurationService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideConfigurationService(retrofit));
  }
}
