/*
 * Holds a parsed header action and converts it to DomainHeaderAction.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.DomainHeaderAction

data class HeaderActionModel(
    val title: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null
) {
    /**
     * Null only when both title and imageUrl are null; either one alone is enough.
     */
    fun toDomainHeaderAction() =
        if (title != null || imageUrl != null) DomainHeaderAction(title, imageUrl)
        else null
}
