package gr.bribenor.com.clickdelivery.di.module;

import tracing.CustomTraces;

/**
 * Supplies CustomTraces from AppModule; with no inputs, one stateless factory instance is shared.
 */
public final class CustomTraceInterfaceFactory implements Jc.d_2<CustomTraces> {
    @Override
    public CustomTraces get() {
        return provideCustomTraceInterface();
    }

    public static CustomTraceInterfaceFactory create() {
        return CustomTraceInterfaceFactory.SingletonHolder.getInstance();
    }

    public static CustomTraces provideCustomTraceInterface() {
        return Jc.c_2.d(AppModule.INSTANCE.provideCustomTraceInterface());
    }

    /**
     * Holder class is initialized by the JVM only when getInstance first runs, once.
     */
    private static final class SingletonHolder {
        private static final CustomTraceInterfaceFactory INSTANCE = new CustomTraceInterfaceFactory();

        static CustomTraceInterfaceFactory getInstance() {
            return INSTANCE;
        }
    }
}
