/*
 * Dagger factory for AdjustService. get() takes the Retrofit instance from its provider and hands
 * it to NetworkServiceModule. Nothing is cached here, so each get() asks the module again, and a
 * null result throws NullPointerException through checkNotNull.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.AdjustService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AdjustServiceFactory implements Factory<AdjustService> {
  private final Provider<Retrofit> retrofitProvider;

  public AdjustServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdjustService get() {
    return provideAdjustService(retrofitProvider.get());
  }

  public static AdjustServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AdjustServiceFactory(retrofitProvider);
  }

  public static AdjustService provideAdjustService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideAdjustService(retrofit));
  }
}
