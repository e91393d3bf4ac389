package events

/** How a notification banner went away: tapped, dragged off, or closed by its flow or its expiry. */
enum class DismissReason {
    CLICK,
    DRAG,
    AUTO_FLOW,
    AUTO_EXPIRED,
}
