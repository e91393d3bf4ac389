package app.order.accepted

/**
 * The screen that shows a cancelled order; the thank-you host tells it apart from the accepted
 * order screen when back is pressed.
 */
interface OrderCancelledView
