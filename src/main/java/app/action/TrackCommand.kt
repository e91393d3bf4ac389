/*
 * Command value pairing a required event name with optional JSON parameters.
 */
package app.action

import org.json.JSONObject

data class TrackCommand(val eventName: String, val parameters: JSONObject?) : Command
