package api.request

import com.google.gson.annotations.SerializedName

/**
 * Asks the components endpoint for the text of one consent, named by its key.
 */
data class ApiConsentRequest(
    private var view: String = ConsentView.CONSENT.value,
    val data: Data? = null
) {
    data class Data(
        @SerializedName("consent") val consent: String? = null
    )

    companion object {
        fun generateRequest(consent: String): ApiConsentRequest {
            return ApiConsentRequest(data = Data(consent = consent))
        }
    }

    enum class ConsentView(val value: String) {
        CONSENT("catalog_search.consent")
    }
}
