package directions

import com.google.gson.annotations.SerializedName

/**
 * Gson target for a directions response; each property is nullable with a null default, so a key
 * missing from the JSON leaves its field null and callers must check each level.
 */
data class RouteResponse(
    val routes: List<ApiRoute>? = null
) {

    /**
     * overviewPolyline is read from the "overview_polyline" key.
     */
    data class ApiRoute(
        val bounds: ApiBounds? = null,
        val legs: List<ApiLeg>? = null,
        @SerializedName("overview_polyline")
        val overviewPolyline: ApiPolyline? =null

    )
    /**
     * waypoint is read from "via_waypoint"; distance and duration hold their number in value.
     */
    data class ApiLeg(
        val distance: ApiDistance? = null,
        val duration: ApiDuration? = null,
        val steps: List<Step>? = null,
        @SerializedName("via_waypoint")
        val waypoint: List<ApiWaypoint>? = null

    )
    /**
     * Locations come from "start_location" and "end_location".
     */
    data class Step(
        val distance: ApiDistance? = null,
        val duration: ApiDuration? = null,
        @SerializedName("start_location")
        val startLocation: ApiLocation? = null,
        @SerializedName("end_location")
        val endLocation: ApiLocation? = null,
        val polyline: ApiPolyline? = null

    )
    data class ApiDistance(
        val value: Int? = null
    )
    data class ApiDuration(
        val value: Int? = null
    )
    /**
     * Maps the "lat" and "lng" keys onto these property names.
     */
    data class ApiLocation(
        @SerializedName("lat")
        val latitude: Double? = null,
        @SerializedName("lng")
        val longitude: Double? = null
    )
    data class ApiBounds(
        val northeast: ApiLocation? = null,
        val southwest: ApiLocation? = null
    )
    /**
     * points keeps the polyline string exactly as it arrives; nothing here decodes it.
     */
    data class ApiPolyline(
        val points: String? = null
    )
    data class ApiWaypoint(
        val location: ApiLocation? = null

    )
}
