/*
 * Wraps the optional background colour hex from JSON and passes it unchanged into a DomainStyle.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.DomainStyle

data class ApiStyle(@SerializedName("background_color") val backgroundColorHex: String? = null) {
    fun toDomainStyle(): DomainStyle {
        return DomainStyle(backgroundColorHex)
    }

}
