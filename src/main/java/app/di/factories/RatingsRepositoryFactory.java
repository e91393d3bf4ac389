/*
 * Supplies a RatingRepository from a RatingApi and a CoroutineDispatcher, built by
 * PrivacyRepositoryModule.INSTANCE. get() fetches both values from the stored providers, casts
 * them and calls the static provide method, which turns a null result into a NullPointerException.
 * No instance is cached.
 */
package app.di.factories;

import app.network.api.RatingApi;
import com.bribenor.domain.repository.RatingRepository;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RatingsRepositoryFactory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  private final javax.inject.Provider dispatcherProvider;

  public RatingsRepositoryFactory(javax.inject.Provider serviceProvider,
      javax.inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static RatingsRepositoryFactory create(javax.inject.Provider serviceProvider,
      javax.inject.Provider dispatcherProvider) {
    return new RatingsRepositoryFactory(serviceProvider, dispatcherProvider);
  }

  public static RatingRepository provideRatingsRepository(RatingApi service,
      CoroutineDispatcher dispatcher) {
    // Fails fast with NullPointerException if the module returns null.
    return Preconditions.checkNotNull(PrivacyRepositoryModule.INSTANCE.provideRatingsRepository(service, dispatcher));
  }

  @Override
  public RatingRepository get() {
    // The providers are raw, so a wrongly typed binding is caught only by these casts, at run
    // time.
    return provideRatingsRepository((RatingApi) serviceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
