/*
 * Holds a shortcut card's display data. uuid, parent, events, componentList and tooltip go to
 * BaseComponent's constructor, while insets and style are only overridden here.
 */
package ui.component

import app.search.model.CardShopMessages
import app.search.model.RatingsInfo
import badge.Badge
import ui.event.DomainEvents

/**
 * ratings and messages may be null. Equality and copy() cover every constructor property, badges
 * included.
 */
data class ShortcutComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,

    val imageUrl: String,
    val title: String,
    val category: String,
    val favorite: Boolean,
    val ratings: RatingsInfo?,
    val badges: List<Badge>,
    val isNew: Boolean,
    val messages: CardShopMessages?
) : BaseComponent(uuid, parent, events, componentList, tooltip)
