package app.di.factories;

import app.network.api.LauncherService;
import com.bribenor.domain.repository.LauncherRepository;
import di.Preconditions;
import dispatch.CoroutineDispatcher;
import tracing.CustomTraces;

/**
 * Same inputs as LauncherRepositoryFactory, but the repository comes from
 * OrderRatingsRepositoryModule instead of CoreRepositoryModule.
 */
public final class LauncherRepositoryAltFactory implements di.Provider {
  private final inject.Provider serviceProvider;

  private final inject.Provider customTracesInterfaceProvider;

  private final inject.Provider dispatcherProvider;

  public LauncherRepositoryAltFactory(inject.Provider serviceProvider,
      inject.Provider customTracesInterfaceProvider, inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.customTracesInterfaceProvider = customTracesInterfaceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherRepositoryAltFactory create(inject.Provider serviceProvider,
      inject.Provider customTracesInterfaceProvider, inject.Provider dispatcherProvider) {
    return new LauncherRepositoryAltFactory(serviceProvider, customTracesInterfaceProvider, dispatcherProvider);
  }

  public static LauncherRepository provideLauncherRepository(LauncherService service,
      CustomTraces customTraces, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNull(OrderRatingsRepositoryModule.INSTANCE.provideLauncherRepository(service, customTraces, dispatcher));
  }

  @Override
  public LauncherRepository get() {
    // The providers are queried on each call; a wrong binding surfaces as ClassCastException here.
    return provideLauncherRepository((LauncherService) serviceProvider.get(), (CustomTraces) customTracesInterfaceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
