/*
 * States for the basket: loading, idle, or minimum-order progress carrying optional cart info.
 */
package app.cart3

sealed class BasketEvent {
    object Loading : BasketEvent()
    object Idle : BasketEvent()
    data class ShowMinimumOrderProgress(val event:ShopCartInfo?) : BasketEvent()
}
