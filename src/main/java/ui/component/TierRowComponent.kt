/*
 * Describes one tier row as a component node that shows range and amount text in a chosen font
 * weight.
 */
package ui.component

import ui.event.DomainEvents

/**
 * No parameter has a default, so every one, uuid included, must be passed.
 */
data class TierRowComponent(
    override val uuid: String,
    override val parent: String?,
    override val events: DomainEvents?,
    override val componentList: List<BaseComponent>?,
    override val tooltip: DomainTooltip?,
    override val insets: DomainInsets?,
    override val style: DomainStyle?,
    val rangeText: String,
    val amountText: String,
    val mode: FontWeight
) : BaseComponent(uuid, parent, events, componentList, tooltip) {
  /**
   * Each constant holds the lowercase string form of its weight in value.
   */
  enum class FontWeight(val value: String) {
    BOLD("bold"),
    REGULAR("regular")
  }
}
