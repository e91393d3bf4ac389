/*
 * Stand-in for the Kotlin entry point of firebase-perf (the Firebase.performance property), which no registry
 * serves. Written from the app's call in FirebaseTraceManager; it returns the stand-in FirebasePerformance.
 */
package com.google.firebase.perf

import com.google.firebase.Firebase

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
