package app.di2;

import app.data.shop.OrderRepository;
import app.data.shop.JalnetecService;
import com.bribenor.domain.repository.CatalogRepository;
import com.bribenor.domain.repository.ConfigRepository;
import com.bribenor.domain.repository.ShopRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.product.ProductUseCase;

/**
 * The six providers share one declared type, so a swapped argument compiles and fails only when
 * get() casts the result.
 */
public final class CartUseCaseFactory implements Jc.d_2 {
  private final Ke.a_2 orderRepositoryProvider;

  private final Ke.a_2 shopProfileRepositoryProvider;

  private final Ke.a_2 appStateRepositoryProvider;

  private final Ke.a_2 jalnetecRepositoryProvider;

  private final Ke.a_2 productUseCaseProvider;

  private final Ke.a_2 shopListRepositoryProvider;

  public CartUseCaseFactory(Ke.a_2 orderRepositoryProvider,
      Ke.a_2 shopProfileRepositoryProvider, Ke.a_2 appStateRepositoryProvider,
      Ke.a_2 jalnetecRepositoryProvider, Ke.a_2 productUseCaseProvider,
      Ke.a_2 shopListRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.shopProfileRepositoryProvider = shopProfileRepositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.jalnetecRepositoryProvider = jalnetecRepositoryProvider;
    this.productUseCaseProvider = productUseCaseProvider;
    this.shopListRepositoryProvider = shopListRepositoryProvider;
  }

  public static CartUseCaseFactory create(Ke.a_2 orderRepositoryProvider,
      Ke.a_2 shopProfileRepositoryProvider, Ke.a_2 appStateRepositoryProvider,
      Ke.a_2 jalnetecRepositoryProvider, Ke.a_2 productUseCaseProvider,
      Ke.a_2 shopListRepositoryProvider) {
    return new CartUseCaseFactory(orderRepositoryProvider, shopProfileRepositoryProvider, appStateRepositoryProvider, jalnetecRepositoryProvider, productUseCaseProvider, shopListRepositoryProvider);
  }

  /**
   * Names differ from types here. The shop profile provider must yield a CatalogRepository, the
   * app state provider a ConfigRepository, and the shop list provider a ShopRepository.
   */
  public static CartUseCase provideCartUseCase(OrderRepository orderRepository,
      CatalogRepository shopRepository, ConfigRepository appConfigRepository,
      JalnetecService jalnetecRepository, ProductUseCase productUseCase,
      ShopRepository shopListRomRepository) {
    return Jc.c_2.d(ProvidersModule.INSTANCE.provideCartUseCase(orderRepository, shopRepository, appConfigRepository, jalnetecRepository, productUseCase, shopListRomRepository));
  }

  @Override
  public CartUseCase get() {
    // Every call fetches all six dependencies again, in parameter order, before the module builds
    // the use case.
    return provideCartUseCase((OrderRepository)orderRepositoryProvider.get(), (CatalogRepository)shopProfileRepositoryProvider.get(), (ConfigRepository)appStateRepositoryProvider.get(), (JalnetecService)jalnetecRepositoryProvider.get(), (ProductUseCase)productUseCaseProvider.get(), (ShopRepository)shopListRepositoryProvider.get());
  }
}
