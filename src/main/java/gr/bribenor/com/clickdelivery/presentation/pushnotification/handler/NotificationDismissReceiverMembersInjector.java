/*
 * Fills the storageRepository field of a NotificationDismissReceiver with a DataStorage taken from
 * a Provider. create and the constructor store the provider, and injectMembers fetches from it
 * each time and writes the field.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler;

import com.bribenor.domain.repository.DataStorage;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationDismissReceiverMembersInjector implements MembersInjector {
  private final Provider storageRepositoryProvider;

  public NotificationDismissReceiverMembersInjector(Provider storageRepositoryProvider) {
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  public static MembersInjector create(Provider storageRepositoryProvider) {
    return new NotificationDismissReceiverMembersInjector(storageRepositoryProvider);
  }

  /**
   * Writes the field directly, so storageRepository must be visible from this package and must not
   * be final.
   */
  public static void injectStorageRepository(NotificationDismissReceiver instance,
      DataStorage storageRepository) {
    instance.storageRepository = storageRepository;
  }

  public void injectMembers(Object instance) {
    injectMembers((NotificationDismissReceiver) instance);
  }

  public void injectMembers(NotificationDismissReceiver instance) {
    // Each call asks the provider again; whether the same DataStorage comes back each time depends
    // on how the provider is scoped.
    injectStorageRepository(instance, (DataStorage) storageRepositoryProvider.get());
  }
}
