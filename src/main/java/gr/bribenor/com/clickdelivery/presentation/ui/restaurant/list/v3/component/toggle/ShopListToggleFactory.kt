/*
 * Picks the layout toggle for a shop list. Only the exact string "food" gets the food toggle; null
 * or any other value gets the non-food toggle.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle

object ShopListToggleFactory {

    fun getShopListToggle(category: String?): LayoutTypeHolder {
        return if (category == "food") {
            FoodLayoutToggle()
        } else {
            NonFoodLayoutToggle()
        }
    }
}
