/*
 * Turns a JalnetecManager into a LauncherStateRepository. get() resolves the manager from
 * jalnetecManagerProvider and passes it to provideJalnetecManagerRepository, which defers to
 * AppRepositoryModule.INSTANCE and throws NullPointerException if the module returns null. The
 * factory holds only the provider and builds anew on each get().
 */
package app.di.factories;

import com.bribenor.domain.repository.LauncherStateRepository;
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes a LauncherStateRepository built from the JalnetecManager; the supplied type does not
 * follow the factory name.
 */
public final class JalnetecManagerRepositoryFactory implements Factory<LauncherStateRepository> {
  private final Provider<JalnetecManager> jalnetecManagerProvider;

  public JalnetecManagerRepositoryFactory(Provider<JalnetecManager> jalnetecManagerProvider) {
    this.jalnetecManagerProvider = jalnetecManagerProvider;
  }

  @Override
  public LauncherStateRepository get() {
    return provideJalnetecManagerRepository(jalnetecManagerProvider.get());
  }

  public static JalnetecManagerRepositoryFactory create(
      Provider<JalnetecManager> jalnetecManagerProvider) {
    return new JalnetecManagerRepositoryFactory(jalnetecManagerProvider);
  }

  /**
   * Code that already holds a JalnetecManager can call this directly; it consults no provider.
   */
  public static LauncherStateRepository provideJalnetecManagerRepository(
      JalnetecManager jalnetecManager) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideJalnetecManagerRepository(jalnetecManager));
  }
}
