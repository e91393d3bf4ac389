/*
 * Holds a header's required title with an optional left asset, icon and action.
 */
package ui.component

import app.media.Background
import java.util.UUID
import ui.event.DomainEvents

/**
 * Leaving out uuid yields a fresh random UUID, so otherwise identical headers differ under
 * data-class equality; style and insets are not passed to BaseComponent.
 */
data class ActionHeaderComponent (
    override val uuid: String = UUID.randomUUID().toString(),
    override val parent: String? = null,
    override val events: DomainEvents? = null,
    override val componentList: List<BaseComponent>? = null,
    override val tooltip: DomainTooltip? = null,
    override val style: DomainStyle? = null,
    override val insets: DomainInsets? = null,
    val title: String,
    val leftAsset: Background? = null,
    val icon: String? = null,
    val action: DomainHeaderAction? = null
): BaseComponent(uuid, parent, events, componentList, tooltip)
