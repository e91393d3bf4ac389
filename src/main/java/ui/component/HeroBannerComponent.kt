/*
 * Holds a banner's title, subtitle, info text, font theme and background alongside the shared
 * component fields; all banner-specific fields are nullable, so any of them may be absent.
 */
package ui.component

import app.media.Background
import ui.event.DomainEvents

data class HeroBannerComponent(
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
    val fontTheme: FontTheme?,
    val background: Background?
) : BaseComponent(
    uuid,
    parent,
    events,
    componentList,
    tooltip
) {
    /**
     * Each constant carries its lowercase string in value, so LIGHT maps to "light" and DARK to
     * "dark".
     */
    enum class FontTheme(val value: String) {
        LIGHT("light"),
        DARK("dark")
    }
}
