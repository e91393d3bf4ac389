package pinataevents

/**
 * Hands the jalnetec timer's events to one consumer while it listens.
 */
interface JalnetecEventsSource {

    fun setJalnetecEventsConsumer(consumer: JalnetecEventsConsumer?)

    fun startListeningForJalnetecEvents()

    fun stopListeningForJalnetecEvents()
}
