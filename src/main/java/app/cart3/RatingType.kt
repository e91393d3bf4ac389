package app.cart3

/**
 * How a shop's ratings are shown, by the API's ratings "view" value.
 */
enum class RatingType(val value: String) {
    STANDARD("standard")
}
