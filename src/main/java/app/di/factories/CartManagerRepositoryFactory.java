/*
 * Adapts a CartManager into a SessionRepository. get() resolves the CartManager from its provider
 * and passes it to provideCartManagerRepository, which delegates to AppRepositoryModule.INSTANCE
 * and rejects a null result.
 */
package app.di.factories;

import com.bribenor.domain.repository.SessionRepository;
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CartManagerRepositoryFactory implements Factory<SessionRepository> {
  private final Provider<CartManager> cartManagerProvider;

  /**
   * Only stores the provider; the CartManager is not requested until get() is called, and it is
   * requested again on each call.
   */
  public CartManagerRepositoryFactory(Provider<CartManager> cartManagerProvider) {
    this.cartManagerProvider = cartManagerProvider;
  }

  @Override
  public SessionRepository get() {
    return provideCartManagerRepository(cartManagerProvider.get());
  }

  public static CartManagerRepositoryFactory create(Provider<CartManager> cartManagerProvider) {
    return new CartManagerRepositoryFactory(cartManagerProvider);
  }

  public static SessionRepository provideCartManagerRepository(CartManager cartManager) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideCartManagerRepository(cartManager));
  }
}
