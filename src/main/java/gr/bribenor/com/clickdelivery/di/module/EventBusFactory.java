/*
 * Gives Dagger the EventBus that AppModule supplies; get(), create() and the static method follow
 * the same no-input pattern as the other module factories here.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.greenrobot.eventbus.EventBus;

public final class EventBusFactory implements Factory<EventBus> {
    @Override
    public EventBus get() {
        // Delegates to the static method, so instance and static access produce the same result
        // and run the same null check.
        return provideEventBus();
    }

    public static EventBusFactory create() {
        return EventBusFactory.SingletonHolder.getInstance();
    }

    public static EventBus provideEventBus() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventBus());
    }

    private static final class SingletonHolder {
        private static final EventBusFactory INSTANCE = new EventBusFactory();

        static EventBusFactory getInstance() {
            return INSTANCE;
        }
    }
}
