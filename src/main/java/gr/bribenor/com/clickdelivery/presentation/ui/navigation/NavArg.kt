/*
 * Defines the navigation destinations as serializable NavArg subclasses, each holding its screen's
 * arguments and a fixed screen name. Address and review destinations are grouped under two marker
 * interfaces. Complex data travels as JSON strings, except ThankYouReview, which holds its state
 * directly.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.navigation

import gr.bribenor.com.clickdelivery.presentation.ui.review.thankyou.ThankYouReviewState
import kotlinx.serialization.Serializable

/**
 * Each subclass passes a literal screenName. Initial, ThankYouReview and OptionalReview all pass
 * the same name, so screenName does not uniquely identify a destination.
 */
@Serializable
sealed class NavArg(val screenName: String) {

    /**
     * Address and Reviews declare no members and only namespace the nested classes, each of which
     * extends NavArg directly.
     */
    interface Address {
        @Serializable
        data class RegionSelect(val type: RegionType, val regionsJson: String) : NavArg("other")

        @Serializable
        data class Map(val addressJson: String, val fromUserLocation: Boolean) : NavArg("address_map")

        /**
         * Unlike the other address destinations, addressJson may be null here.
         */
        @Serializable
        data class Verification(val addressJson: String?) : NavArg("address_verification")

        @Serializable
        data class EditMapPin(val addressJson: String) : NavArg("address_map_verification")

        @Serializable
        data class Details(val addressJson: String, val showEditPin: Boolean) : NavArg("address_details")

        @Serializable
        data class Add(val showBackButton: Boolean) : NavArg("address_search")

        @Serializable
        data class List(val shopId: Long? = null) : NavArg("user_addresses")
    }

    interface Reviews {
        @Serializable
        data class Initial(val orderInfoJson: String) : NavArg("user_order_rating")

        @Serializable
        data class AddReview(
            val orderInfoJson: String,
            val scaleAttributesJson: String,
            val ownDelivery: Boolean,
            val editMode: Boolean
        ) : NavArg("reviews_info")

        @Serializable
        data class ThankYouReview(
            val state: ThankYouReviewState
        ) : NavArg("user_order_rating")

        @Serializable
        data class OptionalReview(
            val orderInfoJson: String,
            val options: String,
        ) : NavArg("user_order_rating")
    }

    companion object {
        /**
         * SCREEN_NAME matches the name of the screenName property.
         */
        const val SCREEN_NAME = "screenName"
    }

}
