package app.payment

/**
 * Whether a payment method can be used. value is the string the backend's provisioning sends.
 */
enum class PaymentMethodStatus(val value: String) {
    ENABLED("enabled"),
    DISABLED("disabled"),
    UNAVAILABLE("unavailable"),
    TEMPORARILY_UNAVAILABLE("temporarily_unavailable"),
    UNAVAILABLE_FRAUDSTER("unavailable_fraudster")
}
