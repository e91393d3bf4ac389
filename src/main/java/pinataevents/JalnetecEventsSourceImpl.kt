package pinataevents

import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Listens on the event bus for the timer events that JalnetecManager posts.
 */
class JalnetecEventsSourceImpl : JalnetecEventsSource {

    private var consumer: JalnetecEventsConsumer? = null

    override fun setJalnetecEventsConsumer(consumer: JalnetecEventsConsumer?) {
        this.consumer = consumer
    }

    override fun startListeningForJalnetecEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun stopListeningForJalnetecEvents() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimerTick(event: JalnetecManager.TimerTickEvent) {
        consumer?.onJalnetecTimerTick(event.millisLeft)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onTimerFinish(event: JalnetecManager.TimerFinishEvent) {
        consumer?.onJalnetecTimerFinished()
    }
}
