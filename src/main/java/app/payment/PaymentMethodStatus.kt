package app.payment

/** Whether the server offers a payment method; [value] is the server's word for it. */
enum class PaymentMethodStatus(val value: String) {
    ENABLED("enabled"),
    DISABLED("disabled"),
    UNAVAILABLE("unavailable"),
    UNAVAILABLE_FRAUDSTER("unavailable_fraudster"),
    TEMPORARILY_UNAVAILABLE("temporarily_unavailable"),
}
