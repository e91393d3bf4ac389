/*
 * Defines a closed set of command variants, each a Destination subtype carrying the data its
 * target needs. Most wrap one parameters object, variants needing nothing are data objects, and
 * HelpCenter holds its fields directly.
 */
package app.action

import ui.component.CardProductComponent

/**
 * Being sealed, every subtype lives in this module and package, so a when over Destination can be
 * exhaustive without an else branch.
 */
sealed class Destination: Command {

    /**
     * With no argument the parameters map is empty.
     */
    data class Launcher(
        val parameters: Map<String, Any> = mapOf()) : Destination()

    data class Checkout(
        val parameters: CheckoutParameters) : Destination()

    data class Dialer(
        val shopPhone: String) : Destination()

    data class GlobalSearch(
        val parameters: GlobalSearchParameters) : Destination()

    data class Deeplink(
        val parameters: DeeplinkParameters) : Destination()

    data class DynamicList(
        val parameters: DynamicListParameters) : Destination()

    data object StudentPass : Destination()

    data class OrderTracking(
        val parameters: OrderTrackingParameters) : Destination()

    data class Review(
        val parameters: ReviewParameters) : Destination()

    data object AddressList : Destination()

    data class ShopProfile(
        val parameters: ShopProfileParameters) : Destination()

    data class ItemDetails(
        val component: CardProductComponent) : Destination()

    /**
     * orderId may be null; view is "thankyou" unless given, and may also be passed as null.
     */
    data class HelpCenter(
        val orderId: Long?,
        val view: String? = "thankyou"
        )
        : Destination(){

            /**
             * Holds one string key per HelpCenter property, read through value.
             */
            enum class QueryKey(val value: String){
                ORDER_ID("order_id"),
                VIEW("view")
            }
        }

    data class UserOrder(
        val parameters: UserOrderParameters) : Destination()

    data class UserOrders(
        val parameters: UserOrdersParameters) : Destination()

    data class Stories(
        val parameters: StoriesParameters) : Destination()

    data class UserAccount(
        val parameters: DeeplinkParameters) : Destination()

    data class Catalog(
        val parameters: CatalogParameters) : Destination()

    data class WebPage(
        val parameters: WebPageParameters) : Destination()
}
