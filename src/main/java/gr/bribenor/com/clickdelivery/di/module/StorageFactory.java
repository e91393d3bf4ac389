/*
 * Builds a PreferenceStorage from an Android Context through AppModule.provideStorage; each
 * create() makes a new factory holding the Context Provider, and get() resolves it before
 * delegating.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;
import preferences.PreferenceStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Factory<PreferenceStorage> {
    /**
     * Lets the Context be obtained at get() time rather than fixed when the factory is built.
     */
    private final Provider<Context> contextProvider;

    public StorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceStorage get() {
        // AppModule is called with a freshly resolved Context on every get(), so no
        // PreferenceStorage is kept here.
        return provideStorage(contextProvider.get());
    }

    public static StorageFactory create(Provider<Context> contextProvider) {
        return new StorageFactory(contextProvider);
    }

    /**
     * Static form for direct component calls; a null PreferenceStorage from the module throws
     * NullPointerException.
     */
    public static PreferenceStorage provideStorage(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStorage(context));
    }
}
