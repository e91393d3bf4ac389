package pinataevents

/**
 * A view that shows the jalnetec countdown.
 */
interface JalnetecEventsConsumer {
    fun onJalnetecTimerTick(millis: Long)
    fun onJalnetecTimerFinished()
}
