/*
 * Supplies a RatingRepository. get() resolves a RatingApi and then a CoroutineDispatcher from the
 * stored providers and passes both to provideRatingsRepository, which builds the repository
 * through AppRepositoryModule.INSTANCE. A fresh lookup runs on every get(), so reuse depends on
 * the providers or the surrounding component.
 */
package app.di.factories;

import app.network.api.RatingApi;
import com.bribenor.domain.repository.RatingRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AppRatingsRepositoryFactory implements Factory<RatingRepository> {
  private final Provider<RatingApi> serviceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public AppRatingsRepositoryFactory(Provider<RatingApi> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RatingRepository get() {
    return provideRatingsRepository(serviceProvider.get(), dispatcherProvider.get());
  }

  public static AppRatingsRepositoryFactory create(Provider<RatingApi> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AppRatingsRepositoryFactory(serviceProvider, dispatcherProvider);
  }

  /**
   * Static path for callers with both dependencies at hand; the module result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static RatingRepository provideRatingsRepository(RatingApi ratingApi,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideRatingsRepository(ratingApi, dispatcher));
  }
}
