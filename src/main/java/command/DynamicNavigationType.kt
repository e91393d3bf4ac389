package command

/**
 * How a dynamic list page is presented, as the navigation type of its command parameters says:
 * an expanded header or a cover-asset header (both open the dynamic page), anything else a plain
 * shop list.
 */
enum class DynamicNavigationType(val value: String) {
    EXPANDED("expanded"),
    COVER_ASSET("cover_asset")
}
