package gr.bribenor.com.clickdelivery.di.module;

/**
 * Builds the scope through AppModule from whatever dispatcher dispatcherProvider supplies.
 */
public final class CoroutineScopeFactory implements Jc.d_2<jf.H_2> {
    private final Ke.a_2<jf.D_2> dispatcherProvider;

    public CoroutineScopeFactory(Ke.a_2<jf.D_2> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public jf.H_2 get() {
        // The dispatcher is fetched on each get(); no scope is kept here.
        return provideCoroutineScope(dispatcherProvider.get());
    }

    public static CoroutineScopeFactory create(Ke.a_2<jf.D_2> dispatcherProvider) {
        return new CoroutineScopeFactory(dispatcherProvider);
    }

    public static jf.H_2 provideCoroutineScope(jf.D_2 dispatcher) {
        return Jc.c_2.d(AppModule.INSTANCE.provideCoroutineScope(dispatcher));
    }
}
