/*
 * Holds the error payload parsed from JSON by Gson: a component, a button action and an event
 * type, all optional. It is Parcelable so it can travel in a Bundle or Intent.
 */
package gr.bribenor.com.clickdelivery.data.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorData(
    @SerializedName("component") var componentView: ComponentView? = null,
    @SerializedName("action") var buttonAction: ButtonAction? = null,
    @SerializedName("event_type") var eventType: String? = null
) : Parcelable
