/*
 * Turns a navigate command with a loosely typed params element into a DynamicList destination.
 * Four optional string fields are read from params, each only when its key is present and not JSON
 * null, and the whole params object is also forwarded as JSON text.
 */
package app.api.command

import api.request.ApiShopListRequest
import app.action.Command
import app.action.Destination
import app.action.DynamicListParameters
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class ApiShopListNavigateCommand(
    private val type: String?,
    @SerializedName("params")
    private val parameters: JsonElement? = null
) : ApiCommand() {

    companion object {
        const val NAVIGATION_TITLE: String = "navigation_title"
        const val VERTICAL: String = "vertical"
        const val VERTICAL_TITLE: String = "vertical_title"
        const val VIEW: String = "view"
    }

    override fun toDomainCommand(): Command {
        // A missing params leaves jsonObject null so every field falls back; a params element that
        // is not a JSON object makes asJsonObject throw.
        val jsonObject = parameters?.asJsonObject
        val vertical = if (jsonObject != null && jsonObject.has(VERTICAL) && !jsonObject.get(VERTICAL).isJsonNull) {
            jsonObject.get(VERTICAL)?.asString
        } else {
            null
        }
        val verticalTitle = if (jsonObject != null && jsonObject.has(VERTICAL_TITLE) && !jsonObject.get(VERTICAL_TITLE).isJsonNull) {
            jsonObject.get(VERTICAL_TITLE).asString
        } else {
            null
        }
        // Unlike the other fields, an absent view defaults to the SHOP_LIST value instead of null.
        val view = if (jsonObject != null && jsonObject.has(VIEW) && !jsonObject.get(VIEW).isJsonNull) {
            jsonObject.get(VIEW).asString
        } else {
            ApiShopListRequest.ShopListView.SHOP_LIST.value
        }
        val navigationTitle = if (jsonObject != null && jsonObject.has(NAVIGATION_TITLE) && !jsonObject.get(NAVIGATION_TITLE).isJsonNull) {
            jsonObject.get(NAVIGATION_TITLE).asString
        } else {
            null
        }
        // The parameters text still contains the keys extracted above and is null when params is
        // absent.
        return Destination.DynamicList(
            DynamicListParameters(
                vertical = vertical,
                verticalName = verticalTitle,
                parameters = jsonObject?.toString(),
                view = view,
                navigationTitle = navigationTitle
            )
        )
    }

}
