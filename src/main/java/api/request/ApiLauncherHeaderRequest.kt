/*
 * Same shape as the dynamic header request, but the nested view may be omitted and then falls back
 * to the launcher value.
 */
package api.request

data class ApiLauncherHeaderRequest(
    val view: String = HeaderType.NAVIGATION_HEADER.value,
    val data: HeaderData? = null
) {

    enum class HeaderType(val value: String) {
        NAVIGATION_HEADER("navigation.header"),
        DISCO_LAUNCHER("disco.launcher")
    }

    companion object {
        fun generateRequest(latitude: Double?, longitude: Double?, view: String?): ApiLauncherHeaderRequest {
            // A null view becomes the DISCO_LAUNCHER value, so data always carries a view.
            val headerData = HeaderData(view = view ?: HeaderType.DISCO_LAUNCHER.value, latitude = latitude, longitude = longitude)
            return ApiLauncherHeaderRequest(HeaderType.NAVIGATION_HEADER.value, headerData)
        }
    }

    data class HeaderData(val view: String, val latitude: Double? = null, val longitude: Double? = null)
}
