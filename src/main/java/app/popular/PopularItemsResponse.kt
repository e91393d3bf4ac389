package app.popular

import api3.ErrorResponse
import api4.ApiBaseModel
import D9.c_2

/**
 * data defaults to null, so callers must handle a missing payload.
 */
class PopularItemsResponse(var data: PopularItemsData? = null) : ErrorResponse() {
    class PopularItemsData {
        @c_2("popular_items")
        var popularItems: List<ApiBaseModel>? = null
    }
}
