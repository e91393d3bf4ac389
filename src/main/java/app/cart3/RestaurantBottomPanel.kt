/*
 * Groups a restaurant's basic info, panel state and cart map data; a new instance starts with
 * PanelState.NONE and both references null.
 */
package app.cart3

data class RestaurantBottomPanel(
        var restaurantBasicInfo: RestaurantBasicInfo? = null,
        var restaurantPanelState: PanelState = PanelState.NONE,
        var cartInfoMapModel: CartInfoMapModel? = null
) {
    override fun toString(): String {
        return "RestaurantBottomPanelMapModel(restaurantBasicInfo=$restaurantBasicInfo, " +
                "restaurantPanelState=$restaurantPanelState, " +
                "cartInfoMapModel=$cartInfoMapModel)"
    }
}
