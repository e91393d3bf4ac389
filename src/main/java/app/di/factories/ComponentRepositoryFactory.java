/*
 * Supplies a ComponentsRepository built by AppRepositoryModule.INSTANCE from a ComponentService.
 * get() resolves the service afresh on each call and routes it through the static
 * provideComponentRepository.
 */
package app.di.factories;

import app.network.api.ComponentService;
import com.bribenor.domain.repository.ComponentsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComponentRepositoryFactory implements Factory<ComponentsRepository> {
  private final Provider<ComponentService> serviceProvider;

  public ComponentRepositoryFactory(Provider<ComponentService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ComponentsRepository get() {
    return provideComponentRepository(serviceProvider.get());
  }

  public static ComponentRepositoryFactory create(Provider<ComponentService> serviceProvider) {
    return new ComponentRepositoryFactory(serviceProvider);
  }

  /**
   * Can be called without a factory instance. A null from the module makes
   * checkNotNullFromProvides throw NullPointerException.
   */
  public static ComponentsRepository provideComponentRepository(ComponentService service) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideComponentRepository(service));
  }
}
