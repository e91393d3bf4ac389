package api

import api4.ApiBadge
import app.payment.PaymentMethod2
import com.google.gson.annotations.SerializedName
import badge.BadgeMapper
import reminders.OrderAttribute

data class ApiOrderAttribute(
    @SerializedName("enabled") val enabled: Boolean? = false,
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("payment_methods") val paymentMethods: List<String>? = arrayListOf(),
    @SerializedName("messages") val messages: Messages? = null,
    @SerializedName("selected") val selected: String? = null,
    @SerializedName("values") val values: List<Value>? = null,
    @SerializedName("exclusions") val exclusions: List<String>? = null,
    @SerializedName("transport_methods") val transportMethods: List<String>? = null,
    @SerializedName("meta") val meta: Meta? = null
) {

    /**
     * Payment method keys are matched against PaymentMethod2.apiKey, taking the first match, so
     * the output list keeps the input's length and order. For example, a known key followed by an
     * unknown one gives a match followed by null.
     */
    fun toDomainModel() = OrderAttribute(
        enabled = enabled,
        type = type,
        id = id,
        // Unknown API keys map to null entries
        payment_methods = paymentMethods?.map { apiKey -> PaymentMethod2.values().firstOrNull { it.apiKey == apiKey } },
        messages = messages?.toDomainModel(),
        selected = selected,
        values = values?.map { it?.toDomainModel() },
        exclusions = exclusions,
        transportMethods = transportMethods,
        meta = meta?.toDomainModel()
    )

    data class Value(
        @SerializedName("key") val key: String? = null, @SerializedName("value") val value: String? = null,
        @SerializedName("description") val description: String? = null
    ) {
        // The arguments are passed by position, so their order must stay key, value, description
        // to line up with OrderAttribute.Value.
        fun toDomainModel() = OrderAttribute.Value(key, value, description)
    }

    data class Meta(
        @SerializedName("tracking_event_key") val trackingEventKey: String? = null,
        @SerializedName("tracking_param_key") val trackingParamKey: String? = null
    ) {

        fun toDomainModel() = OrderAttribute.Meta(
            trackingEventKey = trackingEventKey,
            trackingParamKey = trackingParamKey
        )
    }

    data class Messages(
        @SerializedName("icon") val icon: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("badge") val badge: ApiBadge? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("theme_animation") val anaimationPath: String? = null
    ) {

        /**
         * BadgeMapper is only called when a badge is present; a missing badge stays null.
         */
        fun toDomainModel() = OrderAttribute.Messages(
            icon = icon,
            title = title,
            badge = badge?.let { BadgeMapper.toDomainModel(it) },
            subtitle = subtitle,
            animationPath = anaimationPath
        )
    }
}
