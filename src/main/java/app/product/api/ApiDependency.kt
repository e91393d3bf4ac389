/*
 * Gson-parsed dependency record that converts itself to the domain Dependency.
 */
package app.product.api

import com.google.gson.annotations.SerializedName
import product.Dependency

data class ApiDependency(
    @SerializedName("code") val code: String? = null,
    @SerializedName("price") val price: Double? = 0.0,
    @SerializedName("enabled") val isEnabled: Boolean? = false
) {
    fun toDomainModel(): Dependency? {
        // Returns null unless both code and price are present, and a null enabled flag maps to
        // false.
        return if (code != null && price != null) {
            Dependency(code, price, isEnabled ?: false)
        } else {
            null
        }
    }
}
