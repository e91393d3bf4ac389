package app.rating.details

import app.rating.api.ApiAttribute
import com.google.gson.annotations.SerializedName

/**
 * A rating attribute given as a score (likert scale).
 */
data class ApiScoreAttribute(
    @SerializedName("id") override val id: String? = null,
    @SerializedName("title") override val title: String? = null,
    @SerializedName("subtitle") override val subtitle: String? = null,
    @SerializedName("value") val value: Int? = null
) : ApiAttribute()
