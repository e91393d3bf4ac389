/*
 * Banner component: the shared BaseComponent fields plus optional title, subtitle, info, a
 * foreground and background asset, and a required layout with no default.
 */
package ui.component

import app.media.Background
import ui.event.DomainEvents

data class DynamicBannerComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String?,
    val subtitle: String?,
    val info: String?,
    val asset: Background?,
    val backgroundAsset: Background?,
    val viewLayout: ViewLayout,
) : BaseComponent(
    uuid = uuid,
    parent = parent,
    events = events,
    componentList = componentList,
    tooltip = tooltip,
) {
    /**
     * Pairs each layout with its lowercase text value, e.g. SINGLE holds "single".
     */
    enum class ViewLayout(val value: String) {
        SINGLE("single"),
        MULTIPLE("multiple"),
    }
}
