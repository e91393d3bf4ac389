package app.di.factories;

import app.network.api.ComponentService;
import com.bribenor.domain.repository.ComponentsRepository;

public final class ComponentRepositoryFactory implements Jc.d_2<ComponentsRepository> {
  private final Ke.a_2<ComponentService> serviceProvider;

  public ComponentRepositoryFactory(Ke.a_2<ComponentService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Each call pulls the service from the provider and builds through the module; no result is
   * stored here.
   */
  @Override
  public ComponentsRepository get() {
    return provideComponentRepository(serviceProvider.get());
  }

  /**
   * All lookups wait until get().
   */
  public static ComponentRepositoryFactory create(Ke.a_2<ComponentService> serviceProvider) {
    return new ComponentRepositoryFactory(serviceProvider);
  }

  public static ComponentsRepository provideComponentRepository(ComponentService service) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideComponentRepository(service));
  }
}
