package domain.order

/**
 * Who delivers an order and so how it can be tracked; value is the backend's string for it. An
 * unknown value is read as NONE.
 */
enum class TrackingType(val value: String) {
    NONE("none"),
    OWN_DELIVERY("own_delivery"),
    MARKETPLACE("marketplace")
}
