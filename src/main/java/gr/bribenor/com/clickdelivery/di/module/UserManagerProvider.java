/*
 * Supplies a SessionManager from AppModule's provideUserManager, which takes no arguments. The
 * factory has no state, so create() hands out one shared instance.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.bribenor.com.clickdelivery.data.source.local.manager.SessionManager;

public final class UserManagerProvider implements Factory<SessionManager> {
    public static UserManagerProvider create() {
        // SingletonHolder is initialized only on first use, so the shared instance is built
        // lazily, and JVM class initialization makes that thread-safe.
        return UserManagerProvider.SingletonHolder.instance();
    }

    public static SessionManager provideUserManager() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserManager());
    }

    @Override
    public SessionManager get() {
        // Calls the module on every request, and no SessionManager is cached in this class.
        return provideUserManager();
    }

    private static final class SingletonHolder {
        private static final UserManagerProvider INSTANCE = new UserManagerProvider();

        static UserManagerProvider instance() {
            return INSTANCE;
        }
    }
}
