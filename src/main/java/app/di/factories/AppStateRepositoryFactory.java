package app.di.factories;

import com.bribenor.domain.repository.SessionRepository;
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager;

public final class AppStateRepositoryFactory implements Jc.d_2<SessionRepository> {
  private final Ke.a_2<SessionManager> appStateProvider;

  public AppStateRepositoryFactory(Ke.a_2<SessionManager> appStateProvider) {
    this.appStateProvider = appStateProvider;
  }

  /**
   * Resolves the session manager on every call; this class holds no built repository.
   */
  @Override
  public SessionRepository get() {
    return provideAppStateRepository(appStateProvider.get());
  }

  public static AppStateRepositoryFactory create(Ke.a_2<SessionManager> appStateProvider) {
    return new AppStateRepositoryFactory(appStateProvider);
  }

  /**
   * Usable without a factory instance; the module result goes through Jc.c_2.d.
   */
  public static SessionRepository provideAppStateRepository(SessionManager appState) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideAppStateRepository(appState));
  }
}
