package ratings

import api4.ApiRatingsInfo
import app.search.model.RatingsInfo

object RatingsMapper {

    /**
     * An unknown view counts as STANDARD; a missing average or total as 0.
     */
    fun toRatingsInfoModel(apiRatingsInfo: ApiRatingsInfo) = RatingsInfo(
        view = RatingsInfo.DeliveryType.values().firstOrNull { it.value == apiRatingsInfo.view }
            ?: RatingsInfo.DeliveryType.STANDARD,
        average = apiRatingsInfo.average ?: 0.0,
        total = apiRatingsInfo.total ?: 0,
    )
}
