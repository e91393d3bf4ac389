/*
 * Dagger factory for ComponentService. Every get() reads Retrofit from the provider and runs
 * NetworkServiceModule.provideComponentService through the static helper, which generated code may
 * also call without an instance. A null service from the module throws NullPointerException via
 * checkNotNull, and no result is kept between calls.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.ComponentService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ComponentServiceFactory implements Factory<ComponentService> {
  private final Provider<Retrofit> retrofitProvider;

  public ComponentServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ComponentService get() {
    return provideComponentService(retrofitProvider.get());
  }

  public static ComponentServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ComponentServiceFactory(retrofitProvider);
  }

  public static ComponentService provideComponentService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideComponentService(retrofit));
  }
}
