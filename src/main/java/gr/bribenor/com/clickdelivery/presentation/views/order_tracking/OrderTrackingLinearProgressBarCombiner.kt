/*
 * Merges the latest animation and init events into one Unit, so the stream emits only after both
 * sources have emitted.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import io.reactivex.rxjava3.functions.BiFunction

internal object OrderTrackingLinearProgressBarCombiner : BiFunction<Unit, Unit, Unit> {
    /**
     * Both arguments are ignored; the empty body returns Unit, which is all the downstream
     * subscriber needs.
     */
    override fun apply(animationEvent: Unit, initEvent: Unit) {
        // empty
    }
}
