package gr.bribenor.com.clickdelivery.di.module;

/**
 * Yields the same type as DefaultDispatcherFactory; only the AppModule method differs.
 */
public final class IoDispatcherFactory implements Jc.d_2<jf.D_2> {
    @Override
    public jf.D_2 get() {
        return provideIoDispatcher();
    }

    public static IoDispatcherFactory create() {
        return IoDispatcherFactory.SingletonHolder.getInstance();
    }

    public static jf.D_2 provideIoDispatcher() {
        return Jc.c_2.d(AppModule.INSTANCE.provideIoDispatcher());
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call.
     */
    private static final class SingletonHolder {
        private static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();

        static IoDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }
}
