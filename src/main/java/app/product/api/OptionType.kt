package app.product.api

import com.google.gson.annotations.SerializedName

/**
 * The API's type of a product tier: one option (radio) or several (checkbox).
 */
enum class OptionType {
    @SerializedName("radio")
    RADIO,

    @SerializedName("checkbox")
    CHECKBOX
}
