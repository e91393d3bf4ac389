package gr.bribenor.com.clickdelivery.di.module;

/**
 * Yields the same type as IoDispatcherFactory; the two differ only in the AppModule method called.
 */
public final class DefaultDispatcherFactory implements Jc.d_2<jf.D_2> {
    @Override
    public jf.D_2 get() {
        return provideDefaultDispatcher();
    }

    public static DefaultDispatcherFactory create() {
        return DefaultDispatcherFactory.SingletonHolder.getInstance();
    }

    public static jf.D_2 provideDefaultDispatcher() {
        return Jc.c_2.d(AppModule.INSTANCE.provideDefaultDispatcher());
    }

    /**
     * The JVM creates this instance on the first getInstance call, once.
     */
    private static final class SingletonHolder {
        private static final DefaultDispatcherFactory INSTANCE = new DefaultDispatcherFactory();

        static DefaultDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }
}
