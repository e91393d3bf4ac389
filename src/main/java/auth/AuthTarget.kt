package auth

/**
 * What a checkout action needs a signed-in user for. The checkout remembers the last one, so the
 * same action runs again after login or after the user's details are updated.
 */
enum class AuthTarget {
    ADDRESS,
    COUPON,
    PAYMENT_METHOD,
    SUBMIT_ORDER,
    SUBMIT_ORDER_SCA
}
