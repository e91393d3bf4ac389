/*
 * RxJava subscription callback that ignores the Disposable it gets and starts the CART_RESUMED
 * trace through FirebaseTraceManager.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant

import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseTraceManager
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import tracing.CustomTraces

internal object CartResumedTraceStarter : Consumer<Disposable> {

    override fun accept(it: Disposable) {
        FirebaseTraceManager.startTrace(CustomTraces.TraceName.CART_RESUMED)
    }
}
