/*
 * Models a header request whose outer view names the navigation header, with the caller's view and
 * optional coordinates nested in data.
 */
package api.request

data class ApiDynamicHeaderRequest(
    val view: String = HeaderType.NAVIGATION_HEADER.value,
    val data: HeaderData? = null
) {
    enum class HeaderType(val value: String) {
        NAVIGATION_HEADER("navigation.header")
    }

    companion object {
        fun generateRequest(latitude: Double?, longitude: Double?, view: String): ApiDynamicHeaderRequest {
            val headerData = HeaderData(view = view, latitude = latitude, longitude = longitude)
            // The caller's view only goes into data; the outer view stays fixed.
            return ApiDynamicHeaderRequest(HeaderType.NAVIGATION_HEADER.value, headerData)
        }
    }

    data class HeaderData(val view: String, val latitude: Double? = null, val longitude: Double? = null)
}
