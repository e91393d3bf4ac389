package api.rubies

import D9.SerializedName

data class ApiShopsWithRubies(
    @SerializedName("shops")
    val shopsWithRubies: List<ApiRubiesShop>
)
