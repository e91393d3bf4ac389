package screen

/**
 * The screen an analytics event comes from; its name is what the trackers send.
 */
enum class ScreenType {
    HOME,
    LOGIN,
    OTHER,
    PRODUCT_DETAILS,
    RESTAURANT_LIST,
    SHOP_DETAILS,
    THANK_YOU,
    USER_ORDERS
}
