/*
 * Shop id, name and logo string for a reorder shortcut, mapped by Gson and each nullable.
 */
package api.userorder

import com.google.gson.annotations.SerializedName

data class ApiReorderShortcutShop(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
)
