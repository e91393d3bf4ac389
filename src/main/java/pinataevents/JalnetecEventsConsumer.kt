package pinataevents

/**
 * A view that shows the jalnetec offer's countdown: told each tick's remaining time and when the
 * offer ran out.
 */
interface JalnetecEventsConsumer {

    fun onJalnetecTimerTick(millis: Long)

    fun onJalnetecTimerFinished()
}
