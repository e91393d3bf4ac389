/*
 * Holds an event name with an optional, nullable JSONObject of parameters.
 */
package gr.bribenor.com.clickdelivery.tracker

import org.json.JSONObject

data class BaseTrackerEvent(
    val eventName: String,
    val parameters: JSONObject?
)
