/*
 * Holds a banner's data: optional title, subtitle, call-to-action text and icon, and a required
 * Background asset, alongside the shared component fields.
 */
package ui.component

import ui.event.DomainEvents
import app.media.Background

/**
 * Insets and style are overridden here but not passed to BaseComponent.
 */
data class BannerSubscriptionV20Component(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val title: String?,
    val subtitle: String?,
    val asset: Background,
    val ctaText: String?,
    val ctaIcon: String?
) : BaseComponent(uuid, parent, events, componentList, tooltip)
