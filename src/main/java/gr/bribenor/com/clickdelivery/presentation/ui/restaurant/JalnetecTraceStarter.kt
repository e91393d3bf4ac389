/*
 * RxJava subscription callback that ignores the Disposable it receives and starts the
 * JALNETEC_STATE_RESPONDED trace through FirebaseTraceManager.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import tracing.CustomTraces

internal object JalnetecTraceStarter : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        FirebaseTraceManager.startTrace(CustomTraces.TraceName.JALNETEC_STATE_RESPONDED)
    }
}
