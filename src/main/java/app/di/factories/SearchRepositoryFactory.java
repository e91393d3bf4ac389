package app.di.factories;

import app.network.api.RestaurantSearchApi;
import com.bribenor.data.database.dao.RecentSearchDao;
import com.bribenor.data.database.dao.RecentSearchShopDao;
import com.bribenor.domain.repository.SearchRepository;
import di.Preconditions;
import dispatch.CoroutineDispatcher;

/**
 * Delegates to CoreRepositoryModule. SearchRepositoryAltFactory mirrors it over
 * PrivacyRepositoryModule.
 */
public final class SearchRepositoryFactory implements di.Provider {
  private final inject.Provider serviceProvider;

  private final inject.Provider globalRecentSearchesDaoProvider;

  private final inject.Provider recentSearchesDaoProvider;

  private final inject.Provider dispatcherProvider;

  public SearchRepositoryFactory(inject.Provider serviceProvider,
      inject.Provider globalRecentSearchesDaoProvider,
      inject.Provider recentSearchesDaoProvider, inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.globalRecentSearchesDaoProvider = globalRecentSearchesDaoProvider;
    this.recentSearchesDaoProvider = recentSearchesDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SearchRepositoryFactory create(inject.Provider serviceProvider,
      inject.Provider globalRecentSearchesDaoProvider,
      inject.Provider recentSearchesDaoProvider, inject.Provider dispatcherProvider) {
    return new SearchRepositoryFactory(serviceProvider, globalRecentSearchesDaoProvider, recentSearchesDaoProvider, dispatcherProvider);
  }

  public static SearchRepository provideSearchRepository(RestaurantSearchApi service,
      RecentSearchDao localDataSource, RecentSearchShopDao recentSearchesDao,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNull(CoreRepositoryModule.INSTANCE.provideSearchRepository(service, localDataSource, recentSearchesDao, dispatcher));
  }

  @Override
  public SearchRepository get() {
    // Mapping is positional: globalRecentSearchesDaoProvider fills the RecentSearchDao slot
    // (localDataSource), and recentSearchesDaoProvider fills RecentSearchShopDao. Swapping these
    // providers in create() throws ClassCastException here.
    return provideSearchRepository((RestaurantSearchApi) serviceProvider.get(), (RecentSearchDao) globalRecentSearchesDaoProvider.get(), (RecentSearchShopDao) recentSearchesDaoProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
