/*
 * Builds a Destination.Checkout command from an optional params object, whose shop id, view and
 * cart_confirm_resume flag Gson reads from snake_case keys.
 */
package app.api.command

import mapping.FavoriteShopMapper
import app.action.CheckoutParameters
import app.action.Command
import app.action.Destination
import com.google.gson.annotations.SerializedName

data class ApiCheckoutNavigateCommand(
    private val type: String?,
    @SerializedName("params")
    private val parameters: Parameters? = null
) : ApiCommand() {

    /**
     * Never returns null: with params absent every field is null except cartConfirmResume, which
     * defaults to true whenever the flag is missing or null.
     */
    override fun toDomainCommand(): Command? {
        val checkoutParameters = CheckoutParameters(
            shopId = parameters?.shopId,
            view = parameters?.view?.let { FavoriteShopMapper.getViewType(it) },
            cartConfirmResume = parameters?.cartConfirmResume ?: true
        )

        return Destination.Checkout(parameters = checkoutParameters)
    }

    data class Parameters(
        @SerializedName("shop_id")
        val shopId: Long? = null,
        val view: String? = null,
        @SerializedName("cart_confirm_resume")
        val cartConfirmResume: Boolean? = null
    )
}
