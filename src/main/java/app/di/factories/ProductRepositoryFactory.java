/*
 * Supplies a ProductRepository built by AppRepositoryModule.INSTANCE from a CatalogApi. get()
 * resolves the CatalogApi on each call and passes it through the static provideProductRepository.
 */
package app.di.factories;

import app.network.api.CatalogApi;
import com.bribenor.domain.repository.ProductRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProductRepositoryFactory implements Factory<ProductRepository> {
  private final Provider<CatalogApi> serviceProvider;

  public ProductRepositoryFactory(Provider<CatalogApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ProductRepository get() {
    return provideProductRepository(serviceProvider.get());
  }

  public static ProductRepositoryFactory create(Provider<CatalogApi> serviceProvider) {
    return new ProductRepositoryFactory(serviceProvider);
  }

  /**
   * Code that already holds a CatalogApi can call this directly. A null from the module makes
   * checkNotNullFromProvides throw NullPointerException.
   */
  public static ProductRepository provideProductRepository(CatalogApi catalogApi) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideProductRepository(catalogApi));
  }
}
