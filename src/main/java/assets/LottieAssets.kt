package assets

import gr.bribenor.com.clickdelivery.RawRes

/**
 * The Lottie animations the screens play, as raw resource ids.
 */
object LottieAssets {
    val ORDER_TIME_OUT_LOTTIE: Int get() = RawRes.ef_time_out
    val EMPTY_STATE_LOTTIE: Int get() = RawRes.empty_state_v2
    val ERROR_LOTTIE: Int get() = RawRes.generic_error
    val LOADER_ANIMATION: Int get() = RawRes.loader
    val TOOLTIP_ANIMATION: Int get() = RawRes.tooltip_illustration
    val INITIAL_REVIEW_LOTTIE: Int get() = RawRes.review_confirmation
    val ORDER_CONFIRMATION_LOTTIE: Int get() = RawRes.review_confirmation
}
