package app.di.factories;

import com.bribenor.domain.repository.CartRepository;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;

public final class CartManagerRepositoryFactory implements Jc.d_2<CartRepository> {
  private final Ke.a_2<CartManager> cartManagerProvider;

  public CartManagerRepositoryFactory(Ke.a_2<CartManager> cartManagerProvider) {
    this.cartManagerProvider = cartManagerProvider;
  }

  /**
   * The cart manager is requested anew on every call; this class stores only the provider.
   */
  @Override
  public CartRepository get() {
    return provideCartManagerRepository(cartManagerProvider.get());
  }

  public static CartManagerRepositoryFactory create(Ke.a_2<CartManager> cartManagerProvider) {
    return new CartManagerRepositoryFactory(cartManagerProvider);
  }

  /**
   * Static entry for callers that already have a cart manager.
   */
  public static CartRepository provideCartManagerRepository(CartManager cartManager) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideCartManagerRepository(cartManager));
  }
}
