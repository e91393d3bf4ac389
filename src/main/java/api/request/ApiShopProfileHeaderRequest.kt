/*
 * Models a shop profile request whose view key selects header or bottom content. Its data carries
 * an optional cart Order and a category code serialized as category_slug.
 */
package api.request

import app.cart3.Order
import com.google.gson.annotations.SerializedName

data class ApiShopProfileHeaderRequest(
    private var view: String = ProfileHeaderView.SHOP_PROFILE_HEADER.value,
    val data: Data? = null
) {
    enum class ProfileHeaderView(
        val value: String,
    ) {
        SHOP_PROFILE_HEADER("shop_profile.header"),
        SHOP_PROFILE_BOTTOM("shop_profile.bottom")
    }

    data class Data(
        val cart: Order? = null,
        @SerializedName("category_slug") val categoryCode: String? = null
    )

    companion object {
        /**
         * Always builds a Data object, even when cart and category are both null, so data is never
         * null on requests made here.
         */
        fun generateRequest(
            cart: Order? = null,
            categoryCode: String? = null,
            view: ProfileHeaderView = ProfileHeaderView.SHOP_PROFILE_HEADER
        ): ApiShopProfileHeaderRequest {
            return ApiShopProfileHeaderRequest(
                view = view.value,
                data = Data(
                    cart = cart,
                    categoryCode = categoryCode
                )
            )
        }
    }
}
