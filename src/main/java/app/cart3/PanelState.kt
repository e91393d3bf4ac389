package app.cart3

/**
 * What the restaurant's bottom panel shows: nothing, the cart, or why the shop can't take the
 * order (closed, no address, no addresses, not serving the address, or closed and one of those).
 */
enum class PanelState {
    NONE,
    CLOSED,
    NO_ADDRESS,
    EMPTY_ADDRESSES,
    NOT_SERVING,
    CLOSED_AND_NO_ADDRESS,
    CLOSED_AND_EMPTY_ADDRESSES,
    CLOSED_AND_NOT_SERVING,
    CART
}
