package app.di.factories;

import app.network.api.LoyaltyService;
import com.bribenor.domain.repository.RewardsRepository;
import di.Preconditions;

/**
 * Maps LoyaltyService to RewardsRepository through OrderRatingsRepositoryModule. The service is
 * the only dependency.
 */
public final class LoyaltyRepositoryFactory implements di.Provider {
  private final inject.Provider serviceProvider;

  public LoyaltyRepositoryFactory(inject.Provider serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static LoyaltyRepositoryFactory create(inject.Provider serviceProvider) {
    return new LoyaltyRepositoryFactory(serviceProvider);
  }

  public static RewardsRepository provideLoyaltyRepository(LoyaltyService service) {
    return Preconditions.checkNotNull(OrderRatingsRepositoryModule.INSTANCE.provideLoyaltyRepository(service));
  }

  @Override
  public RewardsRepository get() {
    // The service is looked up again on every call.
    return provideLoyaltyRepository((LoyaltyService) serviceProvider.get());
  }
}
