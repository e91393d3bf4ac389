package ui.component

/**
 * How a banner image is laid out; value is the backend's "type" attribute. An unknown or missing
 * type is read as AUTO.
 */
enum class DomainImageType(val value: String) {
    AUTO("auto"),
    STANDARD("standard"),
    EXPANDED("expanded"),
    FULL_WIDTH("full_width"),
    FULL_WIDTH_SMALL("full_width_small"),
    COMPACT_SHOP_SIZE("compact_shop_size")
}
