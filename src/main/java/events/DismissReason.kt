package events

/**
 * How a notification left the screen: tapped away, swiped away, closed by the app's flow, or
 * expired after its timeout.
 */
enum class DismissReason {
    CLICK,
    DRAG,
    AUTO_FLOW,
    AUTO_EXPIRED
}
