/*
 * Hands AppModule's RemoteConfigFlags, provided under the provideRemoteConfigManager name, to
 * Dagger through an input-free Factory whose single instance lives in a lazily loaded holder
 * class.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigManagerFactory implements Factory<RemoteConfigFlags> {
    @Override
    public RemoteConfigFlags get() {
        // Returns the same as the static method; the instance form serves callers that need a
        // Provider of RemoteConfigFlags.
        return provideRemoteConfigManager();
    }

    public static RemoteConfigManagerFactory create() {
        return RemoteConfigManagerFactory.SingletonHolder.getInstance();
    }

    /**
     * Goes back to AppModule on every call and throws NullPointerException on a null result.
     */
    public static RemoteConfigFlags provideRemoteConfigManager() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemoteConfigManager());
    }

    /**
     * Initialized by the JVM on first getInstance(), so the shared instance is created lazily and
     * only once.
     */
    private static final class SingletonHolder {
        private static final RemoteConfigManagerFactory INSTANCE = new RemoteConfigManagerFactory();

        static RemoteConfigManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
