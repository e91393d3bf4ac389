package app.cart3

/**
 * Who pays a shop's delivery cost, by the API's "covered_by" value.
 */
enum class CostRole(val value: String) {
    CUSTOMER("customer")
}
