package com.bribenor.data.model.component

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ui.component.BaseComponent as DomainComponent
import ui.component.PriorityDeliveryComponent
import model.ApiText

class ApiPriorityDeliveryComponent(private val attributes: Attributes? = null) : BaseComponent() {

    override fun toDomainComponent(): DomainComponent? {
        val uuid = uuid
        val attributes = attributes
        val choices = attributes?.choices
        val selected = attributes?.selected
        val id = attributes?.id

        // uuid, choices, selected and id are all required. If any is null, the block is skipped
        // and the final return gives null. A missing title becomes an empty string.
        if (uuid != null && choices != null && selected != null && id != null) {
            val parent = parent

            return PriorityDeliveryComponent(
                uuid = uuid,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { it?.toDomainComponent() },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                id = id,
                title = attributes?.title.orEmpty(),
                orientation = PriorityDeliveryComponent.Orientation.entries.firstOrNull {
                    // Orientation is the first entry whose value equals the raw string. A missing
                    // or unknown value falls back to VERTICAL.
                    it.value == this.attributes?.orientation
                } ?: PriorityDeliveryComponent.Orientation.VERTICAL,
                selected = selected,
                choices = choices.mapNotNull {
                    // The same meta fee goes to every choice. Choices without a key or a usable
                    // title are dropped, so the result can be empty even when the JSON list is
                    // not.
                    toDomainModel(choice = it, fee = attributes?.meta?.tracking?.fee)
                },
                // A JSON null info action is treated as absent
                infoAction = attributes?.infoAction?.takeIf { !it.isJsonNull }?.toString(),
                tracking = attributes?.meta?.tracking?.let { toDomainModel(it) },
            )
        }

        return null
    }

    /**
     * Builds the component-level tracking only when priority_delivery_fee is present. Otherwise
     * tracking is null.
     */
    private fun toDomainModel(tracking: ApiMeta.ApiTracking): PriorityDeliveryComponent.Tracking? {
        val fee = tracking.fee

        return if (fee != null) {
            PriorityDeliveryComponent.Tracking(
                fee = fee
            )
        } else {
            null
        }
    }

    /**
     * A choice needs a key and a title whose conversion is not null, or else it is skipped.
     * highlighted defaults to false, and a missing subtitle or description stays null.
     */
    private fun toDomainModel(
        choice: ApiChoice,
        fee: Double?,
    ): PriorityDeliveryComponent.Choice? {
        val key = choice.key ?: return null
        val title = choice.title?.toDomainModel()

        return if (title != null) {
            PriorityDeliveryComponent.Choice(
                key = key,
                title = title,
                subtitle = choice.subtitle?.toDomainModel(),
                description = choice.description?.toDomainModel(),
                highlighted = choice.highlighted ?: false,
                tracking = choice.tracking?.let {
                    toDomainModel(tracking = it, fee = fee)
                },
            )
        } else {
            null
        }
    }

    /**
     * Builds per-choice tracking only when type, both minute bounds and key are all present. The
     * bounds are copied as given and are not checked against each other. A null fee becomes 0.0;
     * for example, bounds 20 and 35 with no meta fee give fee 0.0.
     */
    private fun toDomainModel(
        tracking: ApiChoice.ApiTracking,
        fee: Double?,
    ): PriorityDeliveryComponent.Choice.ChoiceTracking? {
        val type = tracking.timeEstimation?.type
        val lowerBound = tracking.timeEstimation?.lowerBoundMinutes
        val upperBound = tracking.timeEstimation?.upperBoundMinutes
        val key = tracking.key

        return if (type != null && lowerBound != null && upperBound != null && key != null) {
            PriorityDeliveryComponent.Choice.ChoiceTracking(
                timeEstimation = PriorityDeliveryComponent.Choice.ChoiceTracking.TimeEstimation(
                    type = type,
                    lowerBoundMinutes = lowerBound,
                    upperBoundMinutes = upperBound
                ),
                key = key,
                fee = fee ?: 0.0,
            )
        } else {
            null
        }
    }

    /**
     * info_action is kept as a raw JsonElement, so any JSON shape can arrive. Mapping passes on
     * its JSON text through toString.
     */
    data class Attributes(
        val id: String? = null,
        val title: String? = null,
        val orientation: String? = null,
        val selected: String? = null,
        val choices: List<ApiChoice>? = null,
        val meta: ApiMeta? = null,
        @SerializedName("info_action") val infoAction: JsonElement? = null,
    ) : BaseComponent.ComponentOptions()

    /**
     * meta.tracking holds the one fee, read from priority_delivery_fee, that is shared by every
     * choice.
     */
    data class ApiMeta(
        val tracking: ApiTracking? = null,
    ) {
        data class ApiTracking(
            @SerializedName("priority_delivery_fee") val fee: Double? = null,
        )
    }

    data class ApiChoice(
        val key: String? = null,
        val title: ApiText? = null,
        val subtitle: ApiText? = null,
        val description: ApiText? = null,
        val highlighted: Boolean? = null,
        val tracking: ApiTracking? = null,
    ) {
        data class ApiTracking(
            @SerializedName("time_estimation") val timeEstimation: ApiTimeEstimation? = null,
            val key: String? = null,
        ) {
            /**
             * The time window in whole minutes, read from lower_bound_minutes and
             * upper_bound_minutes.
             */
            data class ApiTimeEstimation(
                val type: String? = null,
                @SerializedName("lower_bound_minutes") val lowerBoundMinutes: Int? = null,
                @SerializedName("upper_bound_minutes") val upperBoundMinutes: Int? = null,
            )
        }
    }
}
