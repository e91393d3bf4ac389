package app.di.factories;

import app.network.api.RatingApi;
import com.bribenor.domain.repository.RatingRepository;
import jf.D_2;

public final class RatingsRepositoryFactory2 implements Jc.d_2<RatingRepository> {
  private final Ke.a_2<RatingApi> serviceProvider;

  private final Ke.a_2<D_2> dispatcherProvider;

  public RatingsRepositoryFactory2(Ke.a_2<RatingApi> serviceProvider,
      Ke.a_2<D_2> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The service is resolved before the dispatcher on every call; nothing built is kept.
   */
  @Override
  public RatingRepository get() {
    return provideRatingsRepository(serviceProvider.get(), dispatcherProvider.get());
  }

  public static RatingsRepositoryFactory2 create(Ke.a_2<RatingApi> serviceProvider,
      Ke.a_2<D_2> dispatcherProvider) {
    return new RatingsRepositoryFactory2(serviceProvider, dispatcherProvider);
  }

  /**
   * Static path for callers with both dependencies at hand; the module result passes through
   * Jc.c_2.d.
   */
  public static RatingRepository provideRatingsRepository(RatingApi ratingApi,
      D_2 dispatcher) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideRatingsRepository(ratingApi, dispatcher));
  }
}
