package app.action

/**
 * The "action" values of a server trigger command that map to an [Action]; the string is what
 * the server sends.
 */
enum class TriggerType(val value: String) {
    REFRESH("refresh"),
    AUTHENTICATION("authentication"),
    USER_ADDRESSES("user_addresses"),
    RESET_ADDRESS("reset_address"),
    ADD_CREDIT_CARD("add_credit_card"),
    SHOW_DELIVERY_COST_TIERS("show_delivery_cost_tiers"),
    SELECT_PAYMENT_METHOD("select_payment_method"),
    SUBSCRIPTION("subscription"),
    QUICK_SUBSCRIPTION("quick_subscription"),
    SUBSCRIPTION_RE_ENROLMENT("subscription_re_enrolment"),
    SUBSCRIPTION_PLAN_MANAGEMENT("subscription_plan_management"),
}
