package app.cart3

/**
 * The form of a time estimation, as the API's "type" names it: a text, a number of minutes or a
 * clock time, single or as a range.
 */
enum class AppIds {
    TEXT,
    SINGLE_MINUTES,
    SINGLE_DAYTIME,
    RANGE_MINUTES,
    RANGE_DAYTIME
}
