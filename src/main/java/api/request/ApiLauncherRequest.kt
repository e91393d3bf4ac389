/*
 * Builds the launcher request body: a fixed launcher view plus optional location, GPS position,
 * area slug and category, with Gson mapping GPS and area fields to snake_case keys.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiLauncherRequest(
    private var view: String = LauncherType.LAUNCHER.value,
    val data: LauncherData? = null
) {

    enum class LauncherType(val value: String) {
        LAUNCHER("disco.launcher")
    }

    companion object {
        fun generateRequest(
            latitude: Double? = null,
            longitude: Double? = null,
            gpsLatitude: Double? = null,
            gpsLongitude: Double? = null,
            areaSlug: String? = null,
            category: String? = null,
        ): ApiLauncherRequest {
            // Each argument defaults to null, so a call with none yields data with every field
            // null rather than a null data.
            val headerData = LauncherData(
                latitude = latitude,
                longitude = longitude,
                gpsLatitude = gpsLatitude,
                gpsLongitude = gpsLongitude,
                areaSlug = areaSlug,
                category = category,
            )
            return ApiLauncherRequest(LauncherType.LAUNCHER.value, headerData)
        }
    }

    data class LauncherData(
        val latitude: Double? = null,
        val longitude: Double? = null,
        @SerializedName("gps_latitude")
        val gpsLatitude: Double? = null,
        @SerializedName("gps_longitude")
        val gpsLongitude: Double? = null,
        val category: String? = null,
        @SerializedName("area_slug")
        val areaSlug: String? = null
    )
}
