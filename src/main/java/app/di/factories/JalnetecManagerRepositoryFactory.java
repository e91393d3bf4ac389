package app.di.factories;

import com.bribenor.domain.repository.LauncherStateRepository;
import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager;

/**
 * Exposes a LauncherStateRepository built from the JalnetecManager; the supplied type does not
 * follow the factory name.
 */
public final class JalnetecManagerRepositoryFactory implements Jc.d_2<LauncherStateRepository> {
  private final Ke.a_2<JalnetecManager> jalnetecManagerProvider;

  public JalnetecManagerRepositoryFactory(Ke.a_2<JalnetecManager> jalnetecManagerProvider) {
    this.jalnetecManagerProvider = jalnetecManagerProvider;
  }

  /**
   * The manager is requested on every call; nothing is cached here.
   */
  @Override
  public LauncherStateRepository get() {
    return provideJalnetecManagerRepository(jalnetecManagerProvider.get());
  }

  public static JalnetecManagerRepositoryFactory create(
      Ke.a_2<JalnetecManager> jalnetecManagerProvider) {
    return new JalnetecManagerRepositoryFactory(jalnetecManagerProvider);
  }

  public static LauncherStateRepository provideJalnetecManagerRepository(
      JalnetecManager jalnetecManager) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideJalnetecManagerRepository(jalnetecManager));
  }
}
