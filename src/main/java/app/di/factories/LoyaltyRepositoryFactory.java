/*
 * Supplies a RewardsRepository built from a single LoyaltyService by
 * OrderRatingsRepositoryModule.INSTANCE. A null result is turned into a NullPointerException.
 */
package app.di.factories;

import app.network.api.LoyaltyService;
import com.bribenor.domain.repository.RewardsRepository;
import dagger.internal.Preconditions;

public final class LoyaltyRepositoryFactory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  public LoyaltyRepositoryFactory(javax.inject.Provider serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static LoyaltyRepositoryFactory create(javax.inject.Provider serviceProvider) {
    return new LoyaltyRepositoryFactory(serviceProvider);
  }

  public static RewardsRepository provideLoyaltyRepository(LoyaltyService service) {
    return Preconditions.checkNotNull(OrderRatingsRepositoryModule.INSTANCE.provideLoyaltyRepository(service));
  }

  @Override
  public RewardsRepository get() {
    // Each call reads the provider again. This class keeps no instance, and its cast fails with
    // ClassCastException if the provider returns another type.
    return provideLoyaltyRepository((LoyaltyService) serviceProvider.get());
  }
}
