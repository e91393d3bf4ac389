/*
 * Provides the ShopUseCase by forwarding six dependencies to
 * ProvidersModule.provideShopProfileUseCase: the cart and jalnetec use cases, the product, order
 * and catalog repositories, and a ShopService. The constructor and create only capture providers.
 * Each get() resolves all six in field order and passes them through the static provide method,
 * which throws NullPointerException if the module returns null. The constructor, create, the
 * provide method and get() must keep the same parameter order, or values end up in the wrong
 * slots.
 */
package app.di2;

import com.bribenor.domain.repository.CatalogRepository;
import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.repository.ProductRepository;
import com.bribenor.domain.usecase.CartUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.data.shop.ShopService;

import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase;
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase;

public final class ShopProfileUseCaseFactory implements Factory<ShopUseCase> {
  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<JalnetecUseCase> jalnetecUseCaseProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  /**
   * Holds a ShopService provider; get() passes its value fourth, where the provide method names it
   * shopService.
   */
  private final Provider<ShopService> shopListRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryNewProvider;

  private final Provider<CatalogRepository> shopProfileRepositoryProvider;

  public ShopProfileUseCaseFactory(Provider<CartUseCase> cartUseCaseProvider,
      Provider<JalnetecUseCase> jalnetecUseCaseProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ShopService> shopListRepositoryProvider,
      Provider<OrderRepository> orderRepositoryNewProvider,
      Provider<CatalogRepository> shopProfileRepositoryProvider) {
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.jalnetecUseCaseProvider = jalnetecUseCaseProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.shopListRepositoryProvider = shopListRepositoryProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
    this.shopProfileRepositoryProvider = shopProfileRepositoryProvider;
  }

  public static ShopProfileUseCaseFactory create(Provider<CartUseCase> cartUseCaseProvider,
      Provider<JalnetecUseCase> jalnetecUseCaseProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<ShopService> shopListRepositoryProvider,
      Provider<OrderRepository> orderRepositoryNewProvider,
      Provider<CatalogRepository> shopProfileRepositoryProvider) {
    return new ShopProfileUseCaseFactory(cartUseCaseProvider, jalnetecUseCaseProvider, productRepositoryProvider, shopListRepositoryProvider, orderRepositoryNewProvider, shopProfileRepositoryProvider);
  }

  /**
   * Can be called directly with dependencies that are already built; the argument order here is
   * the order ProvidersModule receives.
   */
  public static ShopUseCase provideShopProfileUseCase(CartUseCase cartUseCase,
      JalnetecUseCase jalnetecUseCase, ProductRepository productRepository, ShopService shopService,
      OrderRepository orderRepositoryNew, CatalogRepository shopProfileRepository) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideShopProfileUseCase(cartUseCase, jalnetecUseCase, productRepository, shopService, orderRepositoryNew, shopProfileRepository));
  }

  @Override
  public ShopUseCase get() {
    // Every call makes six provider lookups. If the bindings are unscoped, each ShopUseCase gets
    // freshly built dependencies.
    return provideShopProfileUseCase(cartUseCaseProvider.get(), jalnetecUseCaseProvider.get(), productRepositoryProvider.get(), shopListRepositoryProvider.get(), orderRepositoryNewProvider.get(), shopProfileRepositoryProvider.get());
  }
}
