/*
 * Binds Rx subscriptions to an Android Lifecycle and adds a minimum delay to a Single.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import logging.Logger
import java.util.concurrent.TimeUnit

/**
 * rxChain is not run once the lifecycle is destroyed, and a null result registers nothing;
 * otherwise the Disposable is disposed and the observer removed on ON_DESTROY, with any failure
 * logged.
 */
fun Lifecycle.safeRxInvoke(rxChain: () -> Disposable?) {
    if (this.currentState == Lifecycle.State.DESTROYED) return

    val disposable = rxChain() ?: return

    this.addObserver(object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private fun onDestroy() {
            try {
                disposable.dispose()
                this@safeRxInvoke.removeObserver(this)
            } catch (t: Throwable) {
                Logger.e(t)
            }
        }
    })
}

/**
 * Zipping with a timer makes the source's value arrive no sooner than delay ms (270 by default)
 * after subscription; the timer's value is dropped.
 */
fun <T : Any> Single<T>.withDelay(delay: Long = 270): Single<T> =
    zipWith(
        Single.just("").delay(delay, TimeUnit.MILLISECONDS),
        ZipWithDelayFunction as BiFunction<T, String, T>
    )
