package app.di.factories;

import app.network.api.CatalogApi;
import com.bribenor.domain.repository.ProductRepository;

public final class ProductRepositoryFactory implements Jc.d_2<ProductRepository> {
  private final Ke.a_2<CatalogApi> serviceProvider;

  public ProductRepositoryFactory(Ke.a_2<CatalogApi> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Fetches the catalog API per call and delegates to the shared module; this class stores only
   * the provider.
   */
  @Override
  public ProductRepository get() {
    return provideProductRepository(serviceProvider.get());
  }

  /**
   * No lookup until get().
   */
  public static ProductRepositoryFactory create(Ke.a_2<CatalogApi> serviceProvider) {
    return new ProductRepositoryFactory(serviceProvider);
  }

  public static ProductRepository provideProductRepository(CatalogApi catalogApi) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideProductRepository(catalogApi));
  }
}
