/*
 * Maps an offer-details navigation command onto a ShopProfile destination. It copies the shop,
 * offer and slug identifiers from the optional parameters block and translates the view string
 * through FavoriteShopMapper.
 */
package app.api.command

import app.action.Command
import app.action.Destination
import app.action.ShopProfileParameters
import mapping.FavoriteShopMapper
import com.google.gson.annotations.SerializedName

data class ApiOfferDetailsNavigateCommand(
        private val type: String?,
        private val parameters: ApiOfferDetailsParameters? = null
) : ApiCommand() {

    /**
     * itemCode is always null for this command. view is mapped only when a string is present, so a
     * null view never reaches FavoriteShopMapper.
     */
    override fun toDomainCommand(): Command {
        // Absent parameters still yield a ShopProfile destination; a missing acceptJalnetec counts
        // as false, but a missing cartConfirmResume counts as true.
        return Destination.ShopProfile(ShopProfileParameters(
                shopId = parameters?.shopId,
                slug = parameters?.slug,
                itemCode = null,
                offerId = parameters?.offerId,
                acceptJalnetec = parameters?.acceptJalnetec == true,
                view = parameters?.view?.let {  FavoriteShopMapper.getViewType(it) },
                cartConfirmResume = parameters?.cartConfirmResume ?: true,
                eventOrigin = parameters?.eventOrigin
        ))
    }

    /**
     * shop_id, offer_id, accept_jalnetec and cart_confirm_resume use snake_case JSON keys. slug,
     * view and eventOrigin have no SerializedName, so they bind under Gson's field naming. Every
     * field defaults to null when absent.
     */
    data class ApiOfferDetailsParameters(
            @SerializedName("shop_id")
            val shopId: Long? = null,
            @SerializedName("offer_id")
            val offerId: Long? = null,
            val slug: String? = null,
            @SerializedName("accept_jalnetec")
            val acceptJalnetec: Boolean? = null,
            val view: String? = null,
            @SerializedName("cart_confirm_resume")
            val cartConfirmResume: Boolean? = null,
            val eventOrigin: String? = null
    )
}
