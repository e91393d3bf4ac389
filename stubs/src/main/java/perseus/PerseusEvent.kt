/*
 * Stand-in for the Perseus analytics SDK's event, which no registry serves. Written from the app's call in
 * PerseusManager.logEvent: an event name and its string variables, handed to PerseusApp.execute.
 */
package perseus

data class PerseusEvent(
    val eventName: String,
    val eventVariables: Map<String, String>,
)
