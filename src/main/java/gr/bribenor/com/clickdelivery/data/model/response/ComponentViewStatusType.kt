package gr.bribenor.com.clickdelivery.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The kind of message a component view shows, which picks its animation.
 */
enum class ComponentViewStatusType {
    @SerializedName("success")
    SUCCESS,

    @SerializedName("information")
    INFORMATION,

    @SerializedName("error")
    ERROR
}
