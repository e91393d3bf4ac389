/*
 * Stand-in for com.google.firebase.perf.FirebasePerformance (firebase-perf), which no registry serves. Written
 * from the app's calls (FirebaseTraceManager, through the Firebase.performance property): it hands out custom
 * traces and, instead of uploading them, keeps each stopped trace here in memory.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.List;

public class FirebasePerformance {
    private static FirebasePerformance instance;

    private final List<Trace> stoppedTraces = new ArrayList<>();

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName, this);
    }

    /** The traces stopped so far, oldest first. */
    public synchronized List<Trace> getStoppedTraces() {
        return new ArrayList<>(stoppedTraces);
    }

    /** Called by a trace when it stops. */
    public synchronized void record(Trace trace) {
        stoppedTraces.add(trace);
    }
}
