package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;
import preferences.PreferenceStorage;

/**
 * Needs an Android Context, so unlike the no-input factories it keeps a provider and create()
 * returns a new factory each time.
 */
public final class StorageFactory implements Jc.d_2<PreferenceStorage> {
    private final Ke.a_2<Context> contextProvider;

    public StorageFactory(Ke.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceStorage get() {
        // The Context is fetched on every get().
        return provideStorage(contextProvider.get());
    }

    public static StorageFactory create(Ke.a_2<Context> contextProvider) {
        return new StorageFactory(contextProvider);
    }

    public static PreferenceStorage provideStorage(Context context) {
        return Jc.c_2.d(AppModule.INSTANCE.provideStorage(context));
    }
}
