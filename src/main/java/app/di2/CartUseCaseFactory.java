/*
 * Supplies a CartUseCase assembled from an order repository, a catalog repository, a config
 * repository, a service object, a product use case and a shop repository. The six providers are
 * only stored when the factory is made. get() resolves them in parameter order and casts each to
 * the type the static provide method expects. That method passes them to ProvidersModule.INSTANCE
 * and throws if the module yields null.
 */
package app.di2;

import app.data.shop.OrderRepository;
import app.data.shop.JalnetecService;
import com.bribenor.domain.repository.CatalogRepository;
import com.bribenor.domain.repository.ConfigRepository;
import com.bribenor.domain.repository.ShopRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.product.ProductUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartUseCaseFactory implements Factory {
  private final Provider orderRepositoryProvider;

  /**
   * Feeds the CatalogRepository parameter, which the provide method calls shopRepository.
   */
  private final Provider shopProfileRepositoryProvider;

  /**
   * Feeds the ConfigRepository parameter named appConfigRepository.
   */
  private final Provider appStateRepositoryProvider;

  private final Provider jalnetecRepositoryProvider;

  private final Provider productUseCaseProvider;

  /**
   * Feeds the ShopRepository parameter named shopListRomRepository.
   */
  private final Provider shopListRepositoryProvider;

  public CartUseCaseFactory(Provider orderRepositoryProvider,
      Provider shopProfileRepositoryProvider, Provider appStateRepositoryProvider,
      Provider jalnetecRepositoryProvider, Provider productUseCaseProvider,
      Provider shopListRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.shopProfileRepositoryProvider = shopProfileRepositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.jalnetecRepositoryProvider = jalnetecRepositoryProvider;
    this.productUseCaseProvider = productUseCaseProvider;
    this.shopListRepositoryProvider = shopListRepositoryProvider;
  }

  public static CartUseCaseFactory create(Provider orderRepositoryProvider,
      Provider shopProfileRepositoryProvider, Provider appStateRepositoryProvider,
      Provider jalnetecRepositoryProvider, Provider productUseCaseProvider,
      Provider shopListRepositoryProvider) {
    return new CartUseCaseFactory(orderRepositoryProvider, shopProfileRepositoryProvider, appStateRepositoryProvider, jalnetecRepositoryProvider, productUseCaseProvider, shopListRepositoryProvider);
  }

  public static CartUseCase provideCartUseCase(OrderRepository orderRepository,
      CatalogRepository shopRepository, ConfigRepository appConfigRepository,
      JalnetecService jalnetecRepository, ProductUseCase productUseCase,
      ShopRepository shopListRomRepository) {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideCartUseCase(orderRepository, shopRepository, appConfigRepository, jalnetecRepository, productUseCase, shopListRomRepository));
  }

  @Override
  public CartUseCase get() {
    // The product use case provider is queried fifth, after the order, catalog, config and service
    // providers. A ClassCastException here means a provider was wired to the wrong type.
    return provideCartUseCase((OrderRepository)orderRepositoryProvider.get(), (CatalogRepository)shopProfileRepositoryProvider.get(), (ConfigRepository)appStateRepositoryProvider.get(), (JalnetecService)jalnetecRepositoryProvider.get(), (ProductUseCase)productUseCaseProvider.get(), (ShopRepository)shopListRepositoryProvider.get());
  }
}
