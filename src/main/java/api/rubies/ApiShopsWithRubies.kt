/*
 * Holds the shops list found under ef_rubies, each entry one shop with its rubies.
 */
package api.rubies

import com.google.gson.annotations.SerializedName

data class ApiShopsWithRubies(
    @SerializedName("shops")
    val shopsWithRubies: List<ApiRubiesShop>
)
