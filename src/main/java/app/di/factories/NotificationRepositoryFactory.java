/*
 * Supplies a NotificationRepository. Each get() resolves a NotificationService and passes it to
 * AppRepositoryModule.INSTANCE via provideNotificationRepository, with no caching in between.
 */
package app.di.factories;

import app.network.api.NotificationService;
import com.bribenor.domain.repository.NotificationRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final Provider<NotificationService> serviceProvider;

  public NotificationRepositoryFactory(Provider<NotificationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NotificationRepository get() {
    return provideNotificationRepository(serviceProvider.get());
  }

  public static NotificationRepositoryFactory create(
      Provider<NotificationService> serviceProvider) {
    return new NotificationRepositoryFactory(serviceProvider);
  }

  public static NotificationRepository provideNotificationRepository(NotificationService service) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException rather
    // than letting it be injected.
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideNotificationRepository(service));
  }
}
