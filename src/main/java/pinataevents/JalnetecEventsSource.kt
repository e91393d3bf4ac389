package pinataevents

/**
 * Passes the jalnetec timer's ticks and its end to one consumer while listening.
 */
interface JalnetecEventsSource {
    fun setJalnetecEventsConsumer(consumer: JalnetecEventsConsumer?)
    fun startListeningForJalnetecEvents()
    fun stopListeningForJalnetecEvents()
}
