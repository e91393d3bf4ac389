/*
 * Supplies a DataStorage built from a PreferenceStorage by AppRepositoryModule.INSTANCE. A null
 * result is turned into a NullPointerException.
 */
package app.di.factories;

import com.bribenor.domain.repository.DataStorage;
import dagger.internal.Preconditions;
import preferences.PreferenceStorage;

public final class StorageRepositoryFactory implements dagger.internal.Provider {
  private final javax.inject.Provider storageProvider;

  public StorageRepositoryFactory(javax.inject.Provider storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static StorageRepositoryFactory create(javax.inject.Provider storageProvider) {
    return new StorageRepositoryFactory(storageProvider);
  }

  public static DataStorage provideStorageRepository(PreferenceStorage storage) {
    return Preconditions.checkNotNull(AppRepositoryModule.INSTANCE.provideStorageRepository(storage));
  }

  @Override
  public DataStorage get() {
    // Reads the provider on every call, since this class stores no result; a wrong type fails the
    // cast.
    return provideStorageRepository((PreferenceStorage) storageProvider.get());
  }
}
