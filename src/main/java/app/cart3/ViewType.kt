package app.cart3

/**
 * How a transport method is shown; value is the backend's "view" string. An unknown view is shown
 * as STANDARD.
 */
enum class ViewType(val value: String) {
    STANDARD("standard"),
    STATIC_MAP("static_map")
}
