/*
 * Holds registration form fields as nullable strings; Gson maps each to a snake_case JSON key,
 * with separate email_repeat and password_repeat fields sent alongside the originals.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiRegisterRequest(
    @SerializedName("email") val email: String? = null,
    @SerializedName("email_repeat") val emailRepeat: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("password_repeat") val passwordRepeat: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("date_of_birth") val dateOfBirth: String? = null
)
