package api.delivery

import api4.ApiBadge
import com.google.gson.annotations.SerializedName

/**
 * Итоговый вариант доставки.
 *
 */
data class ApiSelectedTransportMethod(
    var option: ApiDeliveryMethodOption? = null,
    @SerializedName("short_name") var shortName: String? = null,
    @SerializedName("short_subtitle") var shortSubtitle: String? = null,
    var name: String? = null,
    var subtitle: String? = null,
    var enabled: Boolean? = null,
    var badge: ApiBadge? = null,
    var view: String? = null,
    var tooltip: ApiDeliveryOptionTooltip? = null
)
