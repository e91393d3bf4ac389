package pinataevents

import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Listens on the event bus for the jalnetec timer's sticky tick and finish events, so a consumer
 * that starts listening gets the current state at once. Starting or stopping twice does nothing.
 */
class JalnetecEventsSourceImpl(
    private val eventBus: EventBus = EventBus.getDefault()
) : JalnetecEventsSource {

    private var consumer: JalnetecEventsConsumer? = null

    override fun setJalnetecEventsConsumer(consumer: JalnetecEventsConsumer?) {
        this.consumer = consumer
    }

    override fun startListeningForJalnetecEvents() {
        if (!eventBus.isRegistered(this)) eventBus.register(this)
    }

    override fun stopListeningForJalnetecEvents() {
        if (eventBus.isRegistered(this)) eventBus.unregister(this)
    }

    @Subscribe(sticky = true)
    fun onJalnetecTimerTickEvent(event: JalnetecManager.TimerTickEvent) {
        consumer?.onJalnetecTimerTick(event.millisLeft)
    }

    @Subscribe(sticky = true)
    fun onJalnetecTimerFinishedEvent(event: JalnetecManager.TimerFinishEvent) {
        consumer?.onJalnetecTimerFinished()
    }
}
