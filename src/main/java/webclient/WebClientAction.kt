package webclient

import app.api.command.ApiCommand
import com.google.gson.annotations.SerializedName

/**
 * A message a web page posts to the app: the command it asks the app to run.
 */
data class WebClientAction(
    @SerializedName("command") val command: ApiCommand? = null
)
