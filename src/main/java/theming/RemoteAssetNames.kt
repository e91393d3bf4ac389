package theming

import androidx.annotation.RawRes
import gr.bribenor.com.clickdelivery.RawRes as Raw

/**
 * The names under which the theming assets the app downloads replace its bundled Lottie
 * animations: each animation is themed under its raw resource's name. Raw resources that are no
 * animation (map styles, sounds) have no remote name.
 */
object RemoteAssetNames {

    private val namesByRawRes: Map<Int, String>
        get() = mapOf(
            Raw.ef_time_out to "ef_time_out",
            Raw.empty_state_v2 to "empty_state_v2",
            Raw.generic_error to "generic_error",
            Raw.loader to "loader",
            Raw.review_confirmation to "review_confirmation",
            Raw.review_confirmation_fullscreen to "review_confirmation_fullscreen",
            Raw.rider_tip_extral_large to "rider_tip_extral_large",
            Raw.rider_tip_large to "rider_tip_large",
            Raw.rider_tip_medium to "rider_tip_medium",
            Raw.rider_tip_small to "rider_tip_small",
            Raw.subscription_cancel_confirm to "subscription_cancel_confirm",
            Raw.tooltip_illustration to "tooltip_illustration",
        )

    fun getRemoteAssetName(@RawRes rawRes: Int): String? = namesByRawRes[rawRes]
}
