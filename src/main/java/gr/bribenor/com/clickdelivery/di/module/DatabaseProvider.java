/*
 * Creates the LocalDatabase for Dagger by resolving a Context and passing it to DatabaseModule's
 * provideDatabase. The DAO factories in this package take a LocalDatabase as their input.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import com.bribenor.data.database.LocalDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseProvider implements Factory<LocalDatabase> {
    private final Provider<Context> contextProvider;

    public DatabaseProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DatabaseProvider create(Provider<Context> contextProvider) {
        return new DatabaseProvider(contextProvider);
    }

    public static LocalDatabase provideDatabase(Context context) {
        // A null database from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
    }

    @Override
    public LocalDatabase get() {
        // Holds no database itself, so whether one instance is reused depends on how the graph
        // scopes this binding.
        return provideDatabase(contextProvider.get());
    }
}
