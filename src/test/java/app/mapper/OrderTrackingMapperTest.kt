package app.mapper

import android.app.Application
import app.api.ApiPayloadCResponse
import app.cart3.AppIds
import com.google.gson.Gson
import domain.TrackingStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The live tracking of an order as the tracking screen reads it: status, progress step, the
 * rider's marker and the estimated time of arrival.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderTrackingMapperTest {

    /**
     * Wraps each fragment in a "data" object, since the response type reads its payload from
     * there; the !! in the tests marks where a non-null result is expected.
     */
    private fun tracking(data: String) = Gson().fromJson("""{"data": $data}""", ApiPayloadCResponse::class.java).toDomainModel()

    @Test
    fun trackingCarriesStatusStepMarkersAndEta() {
        val tracking = tracking("""{
            "title": "On its way", "subtitle": "Arriving soon", "status": "in_progress",
            "progress": {"step": 3, "total": 4, "title": "Picked up", "subtitle": "by the rider"},
            "markers": {"rider": {"latitude": 37.9, "longitude": 23.7, "icon": "bike"}, "user": {"latitude": 37.95}},
            "delivery": {"time_estimation": {"type": "range_minutes", "lower_bound_minutes": 10, "upper_bound_minutes": 20}}
        }""")!!

        assertEquals(TrackingStatus.InProgress, tracking.status)
        // The API sends step 3 of 4 and the domain holds 2: the mapped step is one less than the
        // API's.
        assertEquals(2, tracking.progress.step)
        assertEquals(37.9, tracking.markers?.riderMarker?.domainLocation?.lat)
        assertEquals(23.7, tracking.markers?.riderMarker?.domainLocation?.long)
        // The user marker has a latitude but no longitude and maps to no client marker.
        assertNull(tracking.markers?.clientMarker)
        // The "range_minutes" type string is read into the AppIds.RANGE_MINUTES constant, with its
        // bounds of 10 and 20 minutes kept as they are.
        assertEquals(AppIds.RANGE_MINUTES, tracking.timeEstimation?.type)
        assertEquals(10, tracking.timeEstimation?.lowerBoundMinutes)
        assertEquals(20, tracking.timeEstimation?.upperBoundMinutes)
    }

    @Test
    fun incompleteOrUnknownTrackingIsDropped() {
        val progress = """"progress": {"step": 1, "title": "Received", "subtitle": "s"}"""
        // "lost" is not a known status, so the whole tracking is dropped even though title and
        // progress are present.
        assertNull(tracking("""{"title": "t", "subtitle": "s", "status": "lost", $progress}"""))
        // Without a title the tracking is dropped even with a known status.
        assertNull(tracking("""{"subtitle": "s", "status": "delivered", $progress}"""))
        // The same payload with a title passes; progress here has no total, so a total is not
        // needed.
        assertEquals(TrackingStatus.Delivered, tracking("""{"title": "t", "subtitle": "s", "status": "delivered", $progress}""")?.status)
    }
}
