/*
 * Exposes the LoginManager returned by AppModule as a no-input Dagger Factory, with create()
 * handing out one lazily built shared instance.
 */
package gr.bribenor.com.clickdelivery.di.module;

import com.facebook.login.LoginManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginManagerFactory implements Factory<LoginManager> {
    @Override
    public LoginManager get() {
        return provideLoginManager();
    }

    public static LoginManagerFactory create() {
        return LoginManagerFactory.SingletonHolder.getInstance();
    }

    /**
     * AppModule is called on each use, so whether one LoginManager is reused depends on the
     * module, not on this factory.
     */
    public static LoginManager provideLoginManager() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoginManager());
    }

    private static final class SingletonHolder {
        private static final LoginManagerFactory INSTANCE = new LoginManagerFactory();

        static LoginManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
