package events

/**
 * Posted (sticky) when a product's quantity in the cart changed, so the shop and checkout screens
 * refresh their cart.
 */
class ProductItemCartUpdateEvent
