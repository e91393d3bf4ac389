package gr.bribenor.com.clickdelivery.di.module;

/**
 * Supplies the login manager from AppModule with no inputs; the stateless factory is shared.
 */
public final class LoginManagerFactory implements Jc.d_2<q6.D_2> {
    @Override
    public q6.D_2 get() {
        return provideLoginManager();
    }

    public static LoginManagerFactory create() {
        return LoginManagerFactory.SingletonHolder.getInstance();
    }

    public static q6.D_2 provideLoginManager() {
        return Jc.c_2.d(AppModule.INSTANCE.provideLoginManager());
    }

    /**
     * The JVM creates this instance once, on first getInstance call.
     */
    private static final class SingletonHolder {
        private static final LoginManagerFactory INSTANCE = new LoginManagerFactory();

        static LoginManagerFactory getInstance() {
            return INSTANCE;
        }
    }
}
