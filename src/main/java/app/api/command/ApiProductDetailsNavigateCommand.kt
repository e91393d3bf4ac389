/*
 * Turns a Gson-deserialized navigation command into a destination that opens a shop profile. Every
 * field of the optional params object may be absent, so each read goes through a null-safe chain
 * and unset values stay null.
 */
package app.api.command

import app.action.Command
import app.action.Destination
import app.action.ShopProfileParameters
import mapping.FavoriteShopMapper
import com.google.gson.annotations.SerializedName

data class ApiProductDetailsNavigateCommand(
    private val type: String?,
    @SerializedName("params")
    private val parameters: Parameters? = null
) : ApiCommand() {
    override fun toDomainCommand(): Command {
        val shopId = parameters?.shopId
        val slug = parameters?.slug
        val sku = parameters?.code
        // Only an explicit true enables this; a missing or null accept_jalnetec becomes false.
        val pos = parameters?.acceptJalnetec == true
        // The view string is mapped only when present, and FavoriteShopMapper turns it into a view
        // type.
        val view = parameters?.view?.let { FavoriteShopMapper.getViewType(it) }
        // Unlike accept_jalnetec, a missing cart_confirm_resume defaults to true.
        val shouldResumeCartConfirm = parameters?.cartConfirmResume ?: true

        // The arguments are positional. The product code is passed in the third slot, here named
        // sku, and the slots this command does not use are filled with null.
        val shopProfileParameters = ShopProfileParameters(
            shopId,
            slug,
            sku,
            null,
            pos,
            null,
            null,
            view,
            shouldResumeCartConfirm
        )
        // The navigation path has no null return, so a command with no params still yields a
        // ShopProfile destination.
        return Destination.ShopProfile(shopProfileParameters)
    }

    data class Parameters(
        @SerializedName("shop_id")
        val shopId: Long? = null,
        val slug: String? = null,
        val code: String? = null,
        @SerializedName("accept_jalnetec")
        val acceptJalnetec: Boolean? = null,
        val view: String? = null,
        @SerializedName("cart_confirm_resume")
        val cartConfirmResume: Boolean? = null
    )
}
