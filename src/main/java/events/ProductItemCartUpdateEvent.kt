package events

/**
 * Sticky signal that the items of the cart changed; the shop and checkout screens refresh their cart on it. It
 * carries nothing.
 */
class ProductItemCartUpdateEvent
