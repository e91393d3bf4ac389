/*
 * Builds the request body for product recommendations: generateRequest puts the cart and id into
 * Data and pairs it with a screen's view string.
 */
package api.request

import app.cart3.Order
import com.google.gson.annotations.SerializedName

data class ApiProductBottomRequest(
        private var view: String = ProductBottomScreen.PRODUCT_RECOMMENDATIONS_BOTTOM.value,
        val data: Data? = null
) {

    companion object {

        fun generateRequest(cart: Order? = null,
                            id: String? = null,
                            view: ProductBottomScreen = ProductBottomScreen.PRODUCT_RECOMMENDATIONS_BOTTOM): ApiProductBottomRequest {
            // Always creates a Data, even when cart and id are both null.
            return ApiProductBottomRequest(view.value, Data(cart, id))
        }
    }

    data class Data(
            val cart: Order? = null,
            @SerializedName("id")
            val id: String? = null
    )

    /**
     * Each constant's value is the string passed as view.
     */
    enum class ProductBottomScreen(val value: String) {
        PRODUCT_RECOMMENDATIONS_BOTTOM("product_recommendations.bottom")
    }


}
