package app.scheduling

import io.reactivex.rxjava3.core.Scheduler

/**
 * The Rx schedulers the repositories work and deliver on, behind an interface so that they can be
 * swapped.
 */
interface SchedulerProvider {
    fun computation(): Scheduler
    fun io(): Scheduler
    fun multi(): Scheduler
    fun ui(): Scheduler
}
