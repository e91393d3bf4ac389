/*
 * Builds a LauncherRepository the same way as its sibling factories but delegates to
 * OrderRatingsRepositoryModule.INSTANCE. get() fetches the LauncherService, CustomTraces and
 * CoroutineDispatcher from the stored providers, casts them, and forwards them to the static
 * provide method. Nothing is cached, so each call re-reads all three providers.
 */
package app.di.factories;

import app.network.api.LauncherService;
import com.bribenor.domain.repository.LauncherRepository;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import tracing.CustomTraces;

public final class LauncherRepositoryAltFactory implements dagger.internal.Provider {
  private final javax.inject.Provider serviceProvider;

  private final javax.inject.Provider customTracesInterfaceProvider;

  private final javax.inject.Provider dispatcherProvider;

  public LauncherRepositoryAltFactory(javax.inject.Provider serviceProvider,
      javax.inject.Provider customTracesInterfaceProvider, javax.inject.Provider dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.customTracesInterfaceProvider = customTracesInterfaceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Equivalent to the constructor. The three providers must be given in service, traces,
   * dispatcher order, because get() casts them by position.
   */
  public static LauncherRepositoryAltFactory create(javax.inject.Provider serviceProvider,
      javax.inject.Provider customTracesInterfaceProvider, javax.inject.Provider dispatcherProvider) {
    return new LauncherRepositoryAltFactory(serviceProvider, customTracesInterfaceProvider, dispatcherProvider);
  }

  public static LauncherRepository provideLauncherRepository(LauncherService service,
      CustomTraces customTraces, CoroutineDispatcher dispatcher) {
    // Preconditions.checkNotNull throws NullPointerException if OrderRatingsRepositoryModule
    // returns null.
    return Preconditions.checkNotNull(OrderRatingsRepositoryModule.INSTANCE.provideLauncherRepository(service, customTraces, dispatcher));
  }

  @Override
  public LauncherRepository get() {
    // Raw provider types mean a wrongly bound provider surfaces only here, as a
    // ClassCastException.
    return provideLauncherRepository((LauncherService) serviceProvider.get(), (CustomTraces) customTracesInterfaceProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
