/*
 * Supplies a UserSession built by AppRepositoryModule.INSTANCE from a SessionManager, a Facebook
 * LoginManager and a greenrobot EventBus. get() reads the three providers in that order, casts
 * each value and passes them to the static provide method, which throws if the module returns
 * null. Nothing is cached, so each get() repeats the lookups and the module call.
 */
package app.di.factories;

import com.bribenor.domain.repository.UserSession;
import dagger.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager;
import com.facebook.login.LoginManager;

public final class UserManagerRepositoryFactory implements dagger.internal.Provider {
  /**
   * Supplies the SessionManager. It is read first in get() and cast to SessionManager.
   */
  private final javax.inject.Provider userManagerProvider;

  private final javax.inject.Provider loginManagerProvider;

  private final javax.inject.Provider eventBusProvider;

  public UserManagerRepositoryFactory(javax.inject.Provider userManagerProvider,
      javax.inject.Provider loginManagerProvider, javax.inject.Provider eventBusProvider) {
    this.userManagerProvider = userManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static UserManagerRepositoryFactory create(javax.inject.Provider userManagerProvider,
      javax.inject.Provider loginManagerProvider, javax.inject.Provider eventBusProvider) {
    return new UserManagerRepositoryFactory(userManagerProvider, loginManagerProvider, eventBusProvider);
  }

  public static UserSession provideUserManagerRepository(SessionManager sessionManager,
      LoginManager loginManager, EventBus eventBus) {
    // Preconditions.checkNotNull turns a null module result into NullPointerException.
    return Preconditions.checkNotNull(AppRepositoryModule.INSTANCE.provideUserManagerRepository(sessionManager, loginManager, eventBus));
  }

  @Override
  public UserSession get() {
    // The raw providers leave type checking to these casts, so a misbound provider fails here at
    // run time.
    return provideUserManagerRepository((SessionManager) userManagerProvider.get(), (LoginManager) loginManagerProvider.get(), (EventBus) eventBusProvider.get());
  }
}
