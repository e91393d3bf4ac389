/*
 * Stand-in for com.google.firebase.perf.metrics.Trace (firebase-perf), which no registry serves. Written from the
 * app's calls (FirebaseTraceManager): a named span with string attributes, timed from start() to stop(); a
 * stopped trace is kept by the stand-in FirebasePerformance instead of being uploaded.
 */
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.FirebasePerformance;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final FirebasePerformance owner;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private long startNanos = -1;
    private long durationNanos = -1;

    public Trace(String name, FirebasePerformance owner) {
        this.name = name;
        this.owner = owner;
    }

    public String getName() {
        return name;
    }

    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized Map<String, String> getAttributes() {
        return new LinkedHashMap<>(attributes);
    }

    /** A trace starts once; a second start is ignored. */
    public synchronized void start() {
        if (startNanos < 0) {
            startNanos = System.nanoTime();
        }
    }

    /** Only a started, not yet stopped trace is recorded. */
    public void stop() {
        synchronized (this) {
            if (startNanos < 0 || durationNanos >= 0) {
                return;
            }
            durationNanos = System.nanoTime() - startNanos;
        }
        owner.record(this);
    }

    /** The time between start() and stop() in nanoseconds, or -1 while not stopped. */
    public synchronized long getDurationNanos() {
        return durationNanos;
    }
}
