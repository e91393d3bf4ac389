package app.di.factories;

import com.bribenor.domain.repository.DataStorage;
import di.Preconditions;
import preferences.PreferenceStorage;

/**
 * Exposes the PreferenceStorage binding as DataStorage through AppRepositoryModule.
 */
public final class StorageRepositoryFactory implements di.Provider {
  private final inject.Provider storageProvider;

  public StorageRepositoryFactory(inject.Provider storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static StorageRepositoryFactory create(inject.Provider storageProvider) {
    return new StorageRepositoryFactory(storageProvider);
  }

  public static DataStorage provideStorageRepository(PreferenceStorage storage) {
    return Preconditions.checkNotNull(AppRepositoryModule.INSTANCE.provideStorageRepository(storage));
  }

  @Override
  public DataStorage get() {
    // Fetches the storage again on every call; sharing relies on the provider's scope.
    return provideStorageRepository((PreferenceStorage) storageProvider.get());
  }
}
