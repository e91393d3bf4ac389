package gr.bribenor.com.clickdelivery.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * What a server button does: open a deep link, open a URL, or run an action of the app named in
 * its uri (see mapToCustomAction).
 */
enum class CustomActionType {
    @SerializedName("deep_link")
    DEEP_LINK,

    @SerializedName("url")
    URL,

    @SerializedName("action")
    ACTION
}
