/*
 * Wraps the nullable ef_rubies object inside the response's data field.
 */
package api.rubies

import com.google.gson.annotations.SerializedName

data class ApiRubiesInfo(
    @SerializedName("ef_rubies")
    val rubiesInfo: ApiShopsWithRubies? = null
)
