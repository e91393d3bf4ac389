package app.action

/**
 * The mode a payment screen is opened in (passed as a string extra): plain list, from the user's
 * profile, or for a subscription.
 */
enum class ScreenMode(val value: String) {
    LIST("list"),
    PROFILE("profile"),
    SUBSCRIPTION("subscription")
}
