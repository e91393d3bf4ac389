/*
 * Supplies a LauncherRepository from a LauncherService, a CustomTraces and a CoroutineDispatcher,
 * built by PrivacyRepositoryModule.INSTANCE. get() reads the three providers left to right, casts
 * each value and passes them to the static provide method, which turns a null result into a
 * NullPointerException. The class keeps no built instance, so every get() repeats the lookups and
 * the module call.
 */
package app.di.factories;

import app.network.api.LauncherService;
import com.bribenor.domain.repository.LauncherRepository;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import tracing.CustomTraces;

public final class LauncherRepositoryAlt2Factory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  /**
   * Read second in get(), after the service and before the dispatcher. Its value is cast to
   * CustomTraces, so it must supply that type.
   */
  private final javax.inject.Provider customTracesInterfaceProvider;

  private final javax.inject.Provider dispatcherProvider;

  public LauncherRepositoryAlt2Factory(javax.inject.Provider serviceProvider,
      javax.inject.Provider customTracesInterfaceProvider, javax.inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.customTracesInterfaceProvider = customTracesInterfaceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherRepositoryAlt2Factory create(javax.inject.Provider serviceProvider,
      javax.inject.Provider customTracesInterfaceProvider, javax.inject.Provider dispatcherProvider) {
    return new LauncherRepositoryAlt2Factory(serviceProvider, customTracesInterfaceProvider, dispatcherProvider);
  }

  public static LauncherRepository provideLauncherRepository(LauncherService service,
      CustomTraces customTraces, CoroutineDispatcher dispatcher) {
    // A null from the module fails here with NullPointerException rather than reaching the caller.
    return Preconditions.checkNotNull(PrivacyRepositoryModule.INSTANCE.provideLauncherRepository(service, customTraces, dispatcher));
  }

  @Override
  public LauncherRepository get() {
    return provideLauncherRepository((LauncherService) serviceProvider.get(), (CustomTraces) customTracesInterfaceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
