/*
 * Gson-mapped record holding only an optional status string.
 */
package app.api2

import com.google.gson.annotations.SerializedName

data class ApiAutoClosed(
    @SerializedName("status")
    val status: String? = null
)
