/*
 * Holds data for a titled component that offers delivery choices laid out in one orientation, with
 * a selected string and an optional info action. Each Choice carries Markdown text, a highlight
 * flag and optional tracking made of a time estimate, a key and a fee.
 */
package ui.component

import app.markdown.MarkdownNode
import ui.event.DomainEvents

data class PriorityDeliveryComponent(
        override val uuid: String,
        override val parent: String?,
        override val events: DomainEvents?,
        override val componentList: List<BaseComponent>?,
        override val tooltip: DomainTooltip?,
        override val insets: DomainInsets?,
        override val style: DomainStyle?,
        val id: String,
        val title: String,
        val orientation: Orientation,
        val selected: String,
        val choices: List<Choice>,
        val infoAction: String?,
        val tracking: Tracking?,
) : BaseComponent(uuid, parent, events, componentList, tooltip) {


    /**
     * Only the title is required Markdown; subtitle and description may be null.
     */
    data class Choice(
            val key: String,
            val title: MarkdownNode,
            val subtitle: MarkdownNode?,
            val description: MarkdownNode?,
            val highlighted: Boolean,
            val tracking: ChoiceTracking?,
    ) {

        /**
         * A choice's own tracking, apart from the component-level Tracking below, which holds only
         * a fee.
         */
        data class ChoiceTracking(
                val timeEstimation: TimeEstimation,
                val key: String,
                val fee: Double,
        ) {

            /**
             * A delivery window given as lower and upper bounds in whole minutes, with its type as
             * a free string.
             */
            data class TimeEstimation(val type: String, val lowerBoundMinutes: Int, val upperBoundMinutes: Int)
        }
    }

    /**
     * Each constant keeps its lowercase string form in value, so VERTICAL.value is "vertical".
     */
    enum class Orientation(val value: String) {
        HORIZONTAL("horizontal"),
        VERTICAL("vertical")
    }

    data class Tracking(val fee: Double)
}
