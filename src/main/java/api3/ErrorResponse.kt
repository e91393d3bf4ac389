/*
 * Gson maps the JSON keys error_code, message, status and provisioning onto these fields, and the
 * derived flags read status and errorCode.
 */
package api3

import api.ApiProvisioning
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class ErrorResponse {

    @Expose
    @SerializedName("error_code")
    var errorCode: String? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null

    @Expose
    @SerializedName("provisioning")
    var provisioning: ApiProvisioning? = null

    /**
     * This is an exact, case-sensitive match, so a null errorCode gives false.
     */
    val isAuthError: Boolean
        get() = AUTHENTICATION_ERROR == errorCode

    /**
     * A null status gives false, and both "OK" and "ok" count as success.
     */
    val isSuccess: Boolean
        get() = status?.lowercase() == "ok"

    fun setSuccessfulStatus() {
        status = "ok"
    }

    companion object {
        private const val AUTHENTICATION_ERROR = "authentication_error"
    }
}
