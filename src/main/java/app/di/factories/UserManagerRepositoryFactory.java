package app.di.factories;

import com.bribenor.domain.repository.UserSession;
import di.Preconditions;
import events.EventBus;
import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager;
import login.LoginManager;

/**
 * Yields UserSession through AppRepositoryModule. userManagerProvider must supply a
 * SessionManager.
 */
public final class UserManagerRepositoryFactory implements di.Provider {
  private final inject.Provider userManagerProvider;

  private final inject.Provider loginManagerProvider;

  private final inject.Provider eventBusProvider;

  public UserManagerRepositoryFactory(inject.Provider userManagerProvider,
      inject.Provider loginManagerProvider, inject.Provider eventBusProvider) {
    this.userManagerProvider = userManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static UserManagerRepositoryFactory create(inject.Provider userManagerProvider,
      inject.Provider loginManagerProvider, inject.Provider eventBusProvider) {
    return new UserManagerRepositoryFactory(userManagerProvider, loginManagerProvider, eventBusProvider);
  }

  public static UserSession provideUserManagerRepository(SessionManager sessionManager,
      LoginManager loginManager, EventBus eventBus) {
    return Preconditions.checkNotNull(AppRepositoryModule.INSTANCE.provideUserManagerRepository(sessionManager, loginManager, eventBus));
  }

  @Override
  public UserSession get() {
    // The arguments are positional: session manager, then login manager, then event bus. Providers
    // swapped in create() show up here as a ClassCastException.
    return provideUserManagerRepository((SessionManager) userManagerProvider.get(), (LoginManager) loginManagerProvider.get(), (EventBus) eventBusProvider.get());
  }
}
