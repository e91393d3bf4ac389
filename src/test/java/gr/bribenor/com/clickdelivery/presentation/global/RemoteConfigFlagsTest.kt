/*
 * Reads remote flags through RemoteConfigFlags.instance after flags() writes the given pairs as
 * FirebaseRemoteConfig defaults. The getters apply lower limits to some numbers and fall back to
 * fixed values when a value cannot be parsed.
 */
package gr.bribenor.com.clickdelivery.presentation.global

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import domain.OrderTrackingConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The remote flags' floors and fallbacks, read through RemoteConfigFlags from the values remote
 * config holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigFlagsTest {

    private fun flags(vararg values: Pair<String, Any>): RemoteConfigFlags {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*values))
        return RemoteConfigFlags.instance
    }

    @Test
    fun distanceAndTimeLimitsAreFloors() {
        // Values under a floor are raised to it: 30 gives 50 and 1 gives 2, while 120 and 5 pass
        // unchanged. With no value set, the rider distance threshold is 5.
        assertEquals(50L, flags("address_distance_check" to 30L).getAddressDistanceConstant())
        assertEquals(120L, flags("address_distance_check" to 120L).getAddressDistanceConstant())
        assertEquals(2L, flags("thank_you_time_limit" to 1L).getThankYouHoursLimit())
        assertEquals(5L, flags("thank_you_time_limit" to 5L).getThankYouHoursLimit())
        assertEquals(5L, flags().getRiderDistanceThreshold())
    }

    @Test
    fun orderTrackingConfigReadsItsThreeKeys() {
        val config = flags(
            "rider_placement_distance" to 800L,
            "order_tracking_precise_route" to true,
            "order_tracking_customer_radius" to 250L,
        ).getOrderTrackingConfig()

        // The three Long keys come back as the config's fields, together with the boolean route
        // flag.
        assertEquals(OrderTrackingConfig(riderDistance = 800, preciseRoute = true, customerRadius = 250), config)
    }

    @Test
    fun malformedValuesFallBack() {
        // "12.5" is not a whole number and falls back to 15, while "30" is read as 30.
        assertEquals(15, flags("refresh_launcher_threshold" to "12.5").getAddressRefreshThreshold())
        assertEquals(30, flags("refresh_launcher_threshold" to "30").getAddressRefreshThreshold())
        // Unparseable JSON yields the default slug list, and a well-formed object yields its slugs
        // array.
        assertEquals(listOf("efood-market"), flags("dmart_chain_slugs" to "{slugs:").getDMartChainSlugs())
        assertEquals(listOf("a", "b"), flags("dmart_chain_slugs" to """{"slugs":["a","b"]}""").getDMartChainSlugs())
        // A splash config that is not JSON falls back to an androidVersion of 30.
        assertEquals(30, flags("splash_config" to "not json").getDeviceResourcesConfig().androidVersion)
    }
}
