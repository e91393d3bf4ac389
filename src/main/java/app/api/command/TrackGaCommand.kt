package app.api.command

import app.action.Command
import app.action.TrackCommand
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * The server's "$track_ga" command: an analytics event by name, with its parameters.
 */
data class TrackGaCommand(
    @SerializedName("event") private val eventName: String?,
    @SerializedName("params") private val params: JsonObject?
) : ApiCommand() {

    override fun toDomainCommand(): Command? {
        // An event without a name can't be tracked.
        if (eventName == null) return null
        return TrackCommand(eventName, params?.let { JSONObject(it.toString()) })
    }
}
