package gr.bribenor.com.clickdelivery.di.module;

/**
 * Supplies the event bus from AppModule; the factory takes no inputs and is shared.
 */
public final class EventBusFactory implements Jc.d_2<Qf.c_2> {
    @Override
    public Qf.c_2 get() {
        return provideEventBus();
    }

    public static EventBusFactory create() {
        return EventBusFactory.SingletonHolder.getInstance();
    }

    public static Qf.c_2 provideEventBus() {
        return Jc.c_2.d(AppModule.INSTANCE.provideEventBus());
    }

    /**
     * Created lazily by the JVM on the first getInstance call, once.
     */
    private static final class SingletonHolder {
        private static final EventBusFactory INSTANCE = new EventBusFactory();

        static EventBusFactory getInstance() {
            return INSTANCE;
        }
    }
}
