package app.di.factories;

import app.network.api.LauncherService;
import com.bribenor.domain.repository.LauncherRepository;
import di.Preconditions;
import dispatch.CoroutineDispatcher;
import tracing.CustomTraces;

/**
 * Delegates to CoreRepositoryModule. LauncherRepositoryAltFactory and
 * LauncherRepositoryAlt2Factory take identical inputs but call OrderRatingsRepositoryModule and
 * PrivacyRepositoryModule.
 */
public final class LauncherRepositoryFactory implements di.Provider {
  private final inject.Provider serviceProvider;

  private final inject.Provider customTracesInterfaceProvider;

  private final inject.Provider dispatcherProvider;

  public LauncherRepositoryFactory(inject.Provider serviceProvider,
      inject.Provider customTracesInterfaceProvider, inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.customTracesInterfaceProvider = customTracesInterfaceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherRepositoryFactory create(inject.Provider serviceProvider,
      inject.Provider customTracesInterfaceProvider, inject.Provider dispatcherProvider) {
    return new LauncherRepositoryFactory(serviceProvider, customTracesInterfaceProvider, dispatcherProvider);
  }

  public static LauncherRepository provideLauncherRepository(LauncherService service,
      CustomTraces customTraces, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNull(CoreRepositoryModule.INSTANCE.provideLauncherRepository(service, customTraces, dispatcher));
  }

  @Override
  public LauncherRepository get() {
    // customTracesInterfaceProvider must yield CustomTraces. A mismatched binding fails only when
    // get() is first called.
    return provideLauncherRepository((LauncherService) serviceProvider.get(), (CustomTraces) customTracesInterfaceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
