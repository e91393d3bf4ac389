/*
 * Dagger factory supplying TranslationDao. Every get() resolves LocalDatabase from the provider
 * and forwards it to DatabaseModule.provideTranslationsDao via the static helper. checkNotNull
 * turns a null result into a NullPointerException during injection, so callers never receive a
 * null DAO.
 */
package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.TranslationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TranslationsDaoFactory implements Factory<TranslationDao> {
  private final Provider<LocalDatabase> databaseProvider;

  public TranslationsDaoFactory(Provider<LocalDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TranslationDao get() {
    return provideTranslationsDao(databaseProvider.get());
  }

  public static TranslationsDaoFactory create(Provider<LocalDatabase> databaseProvider) {
    return new TranslationsDaoFactory(databaseProvider);
  }

  public static TranslationDao provideTranslationsDao(LocalDatabase database) {
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideTranslationsDao(database));
  }
}
