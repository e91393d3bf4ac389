/*
 * Hands AppModule's CustomTraces binding to Dagger, with no dependencies and one shared factory
 * returned by create().
 */
package gr.bribenor.com.clickdelivery.di.module;

import tracing.CustomTraces;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomTraceInterfaceFactory implements Factory<CustomTraces> {
    @Override
    public CustomTraces get() {
        return provideCustomTraceInterface();
    }

    /**
     * Every call yields the same instance; constructing a new factory would add nothing, since
     * get() reads no fields.
     */
    public static CustomTraceInterfaceFactory create() {
        return CustomTraceInterfaceFactory.SingletonHolder.getInstance();
    }

    /**
     * Public and static so the component can call it directly; checkNotNullFromProvides throws
     * NullPointerException if the module returns null.
     */
    public static CustomTraces provideCustomTraceInterface() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCustomTraceInterface());
    }

    private static final class SingletonHolder {
        private static final CustomTraceInterfaceFactory INSTANCE = new CustomTraceInterfaceFactory();

        static CustomTraceInterfaceFactory getInstance() {
            return INSTANCE;
        }
    }
}
