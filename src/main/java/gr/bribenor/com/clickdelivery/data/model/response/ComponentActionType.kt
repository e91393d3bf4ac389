package gr.bribenor.com.clickdelivery.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * How an action's button is drawn: as the primary or a secondary button.
 */
enum class ComponentActionType {
    @SerializedName("primary")
    PRIMARY,

    @SerializedName("secondary")
    SECONDARY
}
