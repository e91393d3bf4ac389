/*
 * Collects the raw resource IDs of bundled animations as constants, so callers pass an ID rather
 * than reading R.raw directly; @RawRes lets lint flag IDs of other resource types.
 */
package assets

import androidx.annotation.RawRes
import gr.bribenor.com.clickdelivery.R

/**
 * The bundled Lottie animations, as raw resource ids.
 */
object LottieAssets {
    @RawRes val ADDRESS_RIDER_LOTTIE: Int = R.raw.address_rider
    @RawRes val EMPTY_STATE_LOTTIE: Int = R.raw.empty_state_v2
    @RawRes val ERROR_LOTTIE: Int = R.raw.generic_error
    @RawRes val FAVORITE_ADD_LOTTIE: Int = R.raw.favorite_add
    @RawRes val INITIAL_REVIEW_LOTTIE: Int = R.raw.initial_review
    @RawRes val LOADER_ANIMATION: Int = R.raw.loader
    @RawRes val ORDER_CANCELLED_LOTTIE: Int = R.raw.order_cancelled
    @RawRes val ORDER_CONFIRMATION_LOTTIE: Int = R.raw.order_confirmation
    @RawRes val ORDER_PROCESSING_LOTTIE_SMALL: Int = R.raw.order_processing_small
    /**
     * The constant names and resource names differ in places; this one refers to ef_time_out, and
     * each of the two variants below is its own resource.
     */
    @RawRes val ORDER_TIME_OUT_LOTTIE: Int = R.raw.ef_time_out
    @RawRes val ORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST: Int = R.raw.order_time_out_jalnetec_test
    @RawRes val ORDER_TIME_OUT_LOTTIE_A_B_JALNETEC_TEST_NO_BACKGROUND: Int = R.raw.order_time_out_jalnetec_test_no_background
    @RawRes val TOOLTIP_ANIMATION: Int = R.raw.tooltip_illustration
    @RawRes val TRACKING_DELIVERED_LOTTIE: Int = R.raw.tracking_delivered
}
