/*
 * Implements CustomTraces on Firebase Performance. startTrace creates and starts a trace named by
 * the trace value, tags an optional screen origin and keeps the trace in a map keyed by trace
 * name. endTrace stops and removes that entry, and does nothing for a name that was never started
 * or has already ended.
 */
package gr.bribenor.com.clickdelivery.tracker.firebase

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import tracing.CustomTraces

object FirebaseTraceManager: CustomTraces {
    private var activeTraces = mutableMapOf<CustomTraces.TraceName, Trace>()
    private const val SCREEN_ORIGIN = "screen_origin"

    override fun startTrace(trace: CustomTraces.TraceName, screenOrigin: String?) {
        val firebaseTrace = Firebase.performance.newTrace(trace.value)
        screenOrigin?.let { firebaseTrace.putAttribute(SCREEN_ORIGIN, it) }
        // Starting a name that is already active stops the earlier trace and replaces its map
        // entry.
        activeTraces.put(trace, firebaseTrace)?.stop()
        firebaseTrace.start()
    }

    override fun endTrace(trace: CustomTraces.TraceName) {
        activeTraces[trace]?.let { activeTrace ->
            activeTrace.stop()
            activeTraces.remove(trace)
        }
    }
}
