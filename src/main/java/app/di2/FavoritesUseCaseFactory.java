/*
 * Provides a FavoriteShopsUseCase by passing a ShopRepository and a CatalogRepository to
 * UseCaseModule.provideFavoritesUseCase. The two providers are stored at construction and only
 * read inside get(), so building the factory creates neither repository.
 */
package app.di2;

import com.bribenor.domain.repository.CatalogRepository;
import com.bribenor.domain.repository.ShopRepository;
import com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FavoritesUseCaseFactory implements Factory<FavoriteShopsUseCase> {
  private final Provider<ShopRepository> shopListRepositoryProvider;

  private final Provider<CatalogRepository> shopProfileRepositoryProvider;

  public FavoritesUseCaseFactory(Provider<ShopRepository> shopListRepositoryProvider,
      Provider<CatalogRepository> shopProfileRepositoryProvider) {
    this.shopListRepositoryProvider = shopListRepositoryProvider;
    this.shopProfileRepositoryProvider = shopProfileRepositoryProvider;
  }

  public static FavoritesUseCaseFactory create(
      Provider<ShopRepository> shopListRepositoryProvider,
      Provider<CatalogRepository> shopProfileRepositoryProvider) {
    return new FavoritesUseCaseFactory(shopListRepositoryProvider, shopProfileRepositoryProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, which throws NullPointerException when the
   * module returns null, so callers of get() never receive null.
   */
  public static FavoriteShopsUseCase provideFavoritesUseCase(ShopRepository shopListRepository,
      CatalogRepository shopProfileRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideFavoritesUseCase(shopListRepository, shopProfileRepository));
  }

  @Override
  public FavoriteShopsUseCase get() {
    // Both providers are consulted again on every call.
    return provideFavoritesUseCase(shopListRepositoryProvider.get(), shopProfileRepositoryProvider.get());
  }
}
