/*
 * Shop header component data with optional title, subtitle, icon and animatedIcon strings, each
 * defaulting to null. uuid, parent, events, componentList and tooltip are also passed to
 * BaseComponent, but insets and style are only overridden.
 */
package shop.header

import ui.component.BaseComponent
import ui.component.DomainInsets
import ui.component.DomainStyle
import ui.component.DomainTooltip
import ui.event.DomainEvents

data class ShopHeaderRubiesComponent(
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
    val animatedIcon: String? = null,
) : BaseComponent(uuid, parent, events, componentList, tooltip)
