/*
 * Maps a shop-profile navigate command, whose params deserialize into Parameters, to a ShopProfile
 * destination, with missing params or fields mostly becoming null.
 */
package app.api.command

import mapping.FavoriteShopMapper
import app.action.Command
import app.action.Destination
import app.action.ShopProfileParameters
import com.google.gson.annotations.SerializedName

data class ApiShopProfileNavigateCommand(
    private val type: String?,
    @SerializedName("params")
    private val parameters: Parameters? = null
) : ApiCommand() {

    /**
     * Bound from the params JSON through the snake_case SerializedName keys; every property is
     * nullable, so absent keys stay null.
     */
    data class Parameters(
        @SerializedName("shop_id")
        val shopId: Long? = null,
        val slug: String? = null,
        @SerializedName("accept_jalnetec")
        val acceptJalnetec: Boolean? = null,
        val view: String? = null,
        @SerializedName("cart_confirm_resume")
        val cartConfirmResume: Boolean? = null,
        @SerializedName("event_origin")
        val eventOrigin: String? = null
    )

    override fun toDomainCommand(): Command {
        /**
         * acceptJalnetec defaults to false and cartConfirmResume to true when absent, view is
         * mapped through FavoriteShopMapper.getViewType only when present, and both positional
         * arguments are null.
         */
        return Destination.ShopProfile(
            ShopProfileParameters(
                shopId = parameters?.shopId,
                slug = parameters?.slug,
                null,
                null,
                acceptJalnetec = parameters?.acceptJalnetec ?: false,
                view = parameters?.view?.let { FavoriteShopMapper.getViewType(it) },
                cartConfirmResume = parameters?.cartConfirmResume ?: true,
                eventOrigin = parameters?.eventOrigin
            )
        )
    }
}
