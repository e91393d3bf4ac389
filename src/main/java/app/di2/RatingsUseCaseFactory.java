/*
 * Supplies a RatingsUseCase built from a RatingRepository and an OrderRepository by
 * ProvidersModule.provideRatingsUseCase. The factory keeps no state beyond the two providers, so
 * concurrent get() calls share nothing here except what those providers return.
 */
package app.di2;

import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.repository.RatingRepository;
import com.bribenor.domain.usecase.ratings.RatingsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RatingsUseCaseFactory implements Factory<RatingsUseCase> {
  private final Provider<RatingRepository> ratingsRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryNewProvider;

  public RatingsUseCaseFactory(Provider<RatingRepository> ratingsRepositoryProvider,
      Provider<OrderRepository> orderRepositoryNewProvider) {
    this.ratingsRepositoryProvider = ratingsRepositoryProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
  }

  public static RatingsUseCaseFactory create(Provider<RatingRepository> ratingsRepositoryProvider,
      Provider<OrderRepository> orderRepositoryNewProvider) {
    return new RatingsUseCaseFactory(ratingsRepositoryProvider, orderRepositoryNewProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides turns it into a NullPointerException at
   * this point.
   */
  public static RatingsUseCase provideRatingsUseCase(RatingRepository ratingsRepository,
      OrderRepository orderRepositoryNew) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideRatingsUseCase(ratingsRepository, orderRepositoryNew));
  }

  @Override
  public RatingsUseCase get() {
    // The ratings repository is resolved before the order repository, and both lookups repeat on
    // every call.
    return provideRatingsUseCase(ratingsRepositoryProvider.get(), orderRepositoryNewProvider.get());
  }
}
