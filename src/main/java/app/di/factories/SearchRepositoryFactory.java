/*
 * Builds a SearchRepository through CoreRepositoryModule.INSTANCE. It takes the same four inputs
 * as the PrivacyRepositoryModule variant: the search API, two DAOs and a dispatcher. get() reads
 * the providers in that order, casts each result and hands them to the static provide method,
 * which turns a null result into a NullPointerException. Nothing is stored, so each get() calls
 * every provider and the module again.
 */
package app.di.factories;

import app.network.api.RestaurantSearchApi;
import com.bribenor.data.database.dao.RecentSearchDao;
import com.bribenor.data.database.dao.RecentSearchShopDao;
import com.bribenor.domain.repository.SearchRepository;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SearchRepositoryFactory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  /**
   * Holds the RecentSearchDao, passed to the module as localDataSource.
   */
  private final javax.inject.Provider globalRecentSearchesDaoProvider;

  /**
   * Holds the RecentSearchShopDao. The two DAO providers have different types, so mixing them up
   * fails at the casts in get().
   */
  private final javax.inject.Provider recentSearchesDaoProvider;

  private final javax.inject.Provider dispatcherProvider;

  public SearchRepositoryFactory(javax.inject.Provider serviceProvider,
      javax.inject.Provider globalRecentSearchesDaoProvider,
      javax.inject.Provider recentSearchesDaoProvider, javax.inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.globalRecentSearchesDaoProvider = globalRecentSearchesDaoProvider;
    this.recentSearchesDaoProvider = recentSearchesDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SearchRepositoryFactory create(javax.inject.Provider serviceProvider,
      javax.inject.Provider globalRecentSearchesDaoProvider,
      javax.inject.Provider recentSearchesDaoProvider, javax.inject.Provider dispatcherProvider) {
    return new SearchRepositoryFactory(serviceProvider, globalRecentSearchesDaoProvider, recentSearchesDaoProvider, dispatcherProvider);
  }

  public static SearchRepository provideSearchRepository(RestaurantSearchApi service,
      RecentSearchDao localDataSource, RecentSearchShopDao recentSearchesDao,
      CoroutineDispatcher dispatcher) {
    // Preconditions.checkNotNull turns a null module result into NullPointerException.
    return Preconditions.checkNotNull(CoreRepositoryModule.INSTANCE.provideSearchRepository(service, localDataSource, recentSearchesDao, dispatcher));
  }

  @Override
  public SearchRepository get() {
    // Raw providers mean these casts are the only type check, and it happens at run time.
    return provideSearchRepository((RestaurantSearchApi) serviceProvider.get(), (RecentSearchDao) globalRecentSearchesDaoProvider.get(), (RecentSearchShopDao) recentSearchesDaoProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
