/*
 * Describes a selectable category filter as an immutable component node, holding its image URL,
 * title, value and an optional stream of Boolean selection states.
 */
package ui.component

import io.reactivex.rxjava3.core.Flowable
import java.util.UUID
import ui.event.DomainEvents

/**
 * An instance built without a uuid gets a fresh random one, so two otherwise identical instances
 * are not equal under the data class equality.
 */
data class CategoryFilterComponent(
    override val uuid: String = UUID.randomUUID().toString(),
    override val parent: String? = null,
    override val events: DomainEvents? = null,
    override val componentList: List<BaseComponent>? = null,
    override val tooltip: DomainTooltip? = null,
    override val insets: DomainInsets? = null,
    override val style: DomainStyle? = null,
    val imageUrl: String,
    val title: String,
    val selectedFlowable: Flowable<Boolean>? = null,
    val value: String
) : BaseComponent(uuid, parent, events, componentList, tooltip)
