/*
 * Supplies an AddressDao to the Dagger graph. It resolves a LocalDatabase from the injected
 * provider and passes it to DatabaseModule's provideAddressDao.
 */
package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.AddressDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressDaoProvider implements Factory<AddressDao> {
    private final Provider<LocalDatabase> databaseProvider;

    public AddressDaoProvider(Provider<LocalDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static AddressDaoProvider create(Provider<LocalDatabase> databaseProvider) {
        return new AddressDaoProvider(databaseProvider);
    }

    public static AddressDao provideAddressDao(LocalDatabase database) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // null DAO fails here instead of where it is injected.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAddressDao(database));
    }

    @Override
    public AddressDao get() {
        // Each call asks databaseProvider again, and this class keeps no cached DAO.
        return provideAddressDao(databaseProvider.get());
    }
}
