/*
 * Gson maps this to an attribute key and its chosen values, with the values empty by default.
 */
package gr.bribenor.com.clickdelivery.data.model

import com.google.gson.annotations.SerializedName

class SelectedAttribute(
    @SerializedName("key")
    var key: String? = null,

    @SerializedName("selected_values")
    var selectedValues: List<String> = listOf()
)
