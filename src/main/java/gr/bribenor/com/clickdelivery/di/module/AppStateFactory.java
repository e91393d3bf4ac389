/*
 * Exposes AppModule's SessionManager binding to Dagger as a Factory; get() and the static
 * provideAppState() end in the same module call, and create() always returns one shared instance
 * because the factory has no fields.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.presentation.global.SessionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppStateFactory implements Factory<SessionManager> {
    @Override
    public SessionManager get() {
        return provideAppState();
    }

    public static AppStateFactory create() {
        return AppStateFactory.SingletonHolder.getInstance();
    }

    /**
     * Calls AppModule anew on each use, so whether callers share one SessionManager is up to
     * AppModule or the component's scoping; a null result is turned into a NullPointerException.
     */
    public static SessionManager provideAppState() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppState());
    }

    private static final class SingletonHolder {
        private static final AppStateFactory INSTANCE = new AppStateFactory();

        static AppStateFactory getInstance() {
            return INSTANCE;
        }
    }
}
