package app.rating.details

import app.rating.api.ApiAttribute
import com.google.gson.annotations.SerializedName

/**
 * A rating attribute given as a choice (thumbs up or down).
 */
data class ApiChoiceAttribute(
    @SerializedName("id") override val id: String? = null,
    @SerializedName("title") override val title: String? = null,
    @SerializedName("subtitle") override val subtitle: String? = null,
    @SerializedName("value") val value: String? = null
) : ApiAttribute()
