package app.di.factories;

import app.network.api.LauncherService;
import com.bribenor.domain.repository.LauncherRepository;
import di.Preconditions;
import dispatch.CoroutineDispatcher;
import tracing.CustomTraces;

/**
 * The third launcher factory: same inputs as the other two, but the repository comes from
 * PrivacyRepositoryModule.
 */
public final class LauncherRepositoryAlt2Factory implements di.Provider {
  private final inject.Provider serviceProvider;

  private final inject.Provider customTracesInterfaceProvider;

  private final inject.Provider dispatcherProvider;

  public LauncherRepositoryAlt2Factory(inject.Provider serviceProvider,
      inject.Provider customTracesInterfaceProvider, inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.customTracesInterfaceProvider = customTracesInterfaceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherRepositoryAlt2Factory create(inject.Provider serviceProvider,
      inject.Provider customTracesInterfaceProvider, inject.Provider dispatcherProvider) {
    return new LauncherRepositoryAlt2Factory(serviceProvider, customTracesInterfaceProvider, dispatcherProvider);
  }

  public static LauncherRepository provideLauncherRepository(LauncherService service,
      CustomTraces customTraces, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNull(PrivacyRepositoryModule.INSTANCE.provideLauncherRepository(service, customTraces, dispatcher));
  }

  @Override
  public LauncherRepository get() {
    // customTracesInterfaceProvider must yield CustomTraces. A mismatched binding fails only when
    // get() is first called.
    return provideLauncherRepository((LauncherService) serviceProvider.get(), (CustomTraces) customTracesInterfaceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
