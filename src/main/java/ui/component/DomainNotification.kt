/*
 * Models a notification component in a component tree. It hands the shared identity, parent,
 * events, child list and tooltip to BaseComponent and adds its own text, icon, dismissal,
 * placement, colour, navigation and rendering options. The nested enums pair each constant with a
 * string value.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Defaults give a notification with no text or icon, not dismissible, a zero timeout, UNDEFINED
 * placement and no rendering mode.
 */
data class DomainNotification(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String? = null,
    val subtitle: String? = null,
    val icon: String? = null,
    val isDismissible: Boolean = false,
    val dismissibleTimeout: Long = 0L,
    val placement: Placement = Placement.UNDEFINED,
    val backgroundColorHex: String? = null,
    val navigation: Navigation? = null,
    val actionTitle: String? = null,
    val renderingMode: RenderingMode? = null
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip
) {

    /**
     * Only deepLinkUrl is required; both flags default to false but also accept null, which
     * readers must handle apart from false.
     */
    data class Navigation(
        val deepLinkUrl: String,
        val title: String?,
        val showNavigationBar: Boolean? = false,
        val injectClientConsentScript: Boolean? = false
    )

    /**
     * Each value differs from its constant name, e.g. TOP holds "page-top".
     */
    enum class Placement(val value: String) {
        TOP("page-top"),
        MIDDLE("page-middle"),
        BOTTOM("page-bottom"),
        POPUP("popup"),
        DRAWER("drawer"),
        UNDEFINED("undefined")
    }

    enum class PageType(val value: String) {
        HOME("home"),
        /**
         * SHOP_LIST holds "restaurant_listing", so name and value do not match.
         */
        SHOP_LIST("restaurant_listing"),
        SHOP_PROFILE("shop_profile"),
        CHECKOUT("checkout"),
        THANK_YOU("thankyou")
    }
    // The Notification element can be rendered in 3 different modes
    enum class RenderingMode(val value: String) {
        FLAT("flat"),
        /**
         * CARD and OUTLINE hold "floating" and "framed", so string matching must use value, not
         * name.
         */
        CARD("floating"),
        OUTLINE("framed"),
    }
}
