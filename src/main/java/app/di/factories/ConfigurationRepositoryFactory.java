package app.di.factories;

import app.network.api.ConfigurationService;
import com.bribenor.domain.repository.AppConfigRepository;
import jf.D_2;

public final class ConfigurationRepositoryFactory implements Jc.d_2<AppConfigRepository> {
  private final Ke.a_2<ConfigurationService> serviceProvider;

  private final Ke.a_2<D_2> dispatcherProvider;

  public ConfigurationRepositoryFactory(Ke.a_2<ConfigurationService> serviceProvider,
      Ke.a_2<D_2> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The service is resolved before the dispatcher, matching the provide method's parameter order;
   * both are requested again on every call.
   */
  @Override
  public AppConfigRepository get() {
    return provideConfigurationRepository(serviceProvider.get(), dispatcherProvider.get());
  }

  public static ConfigurationRepositoryFactory create(
      Ke.a_2<ConfigurationService> serviceProvider,
      Ke.a_2<D_2> dispatcherProvider) {
    return new ConfigurationRepositoryFactory(serviceProvider, dispatcherProvider);
  }

  /**
   * Static variant for callers holding both dependencies; the module result passes through
   * Jc.c_2.d.
   */
  public static AppConfigRepository provideConfigurationRepository(ConfigurationService service,
      D_2 dispatcher) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideConfigurationRepository(service, dispatcher));
  }
}
