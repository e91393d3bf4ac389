package app.di.factories;

import app.network.api.NotificationService;
import com.bribenor.domain.repository.NotificationRepository;

public final class NotificationRepositoryFactory implements Jc.d_2<NotificationRepository> {
  private final Ke.a_2<NotificationService> serviceProvider;

  public NotificationRepositoryFactory(Ke.a_2<NotificationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Requests the service on every call and keeps no built repository in this class.
   */
  @Override
  public NotificationRepository get() {
    return provideNotificationRepository(serviceProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get().
   */
  public static NotificationRepositoryFactory create(
      Ke.a_2<NotificationService> serviceProvider) {
    return new NotificationRepositoryFactory(serviceProvider);
  }

  public static NotificationRepository provideNotificationRepository(NotificationService service) {
    return Jc.c_2.d(AppRepositoryModule.INSTANCE.provideNotificationRepository(service));
  }
}
