/*
 * Dagger factory producing LoyaltyService. Each get() reads Retrofit from the provider and
 * delegates to NetworkServiceModule.provideLoyaltyService via the static helper. The result is not
 * stored, and checkNotNull throws NullPointerException if the module returns null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import app.network.api.LoyaltyService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LoyaltyServiceFactory implements Factory<LoyaltyService> {
  private final Provider<Retrofit> retrofitProvider;

  public LoyaltyServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoyaltyService get() {
    return provideLoyaltyService(retrofitProvider.get());
  }

  public static LoyaltyServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new LoyaltyServiceFactory(retrofitProvider);
  }

  public static LoyaltyService provideLoyaltyService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideLoyaltyService(retrofit));
  }
}
