/*
 * Supplies the standard RxJava schedulers for SchedulerProvider, with ui bound to the Android main
 * thread.
 */
package app.scheduling

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class RxSchedulerProvider: SchedulerProvider {

    override fun computation(): Scheduler = Schedulers.computation()
    override fun io(): Scheduler = Schedulers.io()
    /**
     * Every worker from this scheduler runs on a newly created thread.
     */
    override fun multi(): Scheduler = Schedulers.newThread()
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
