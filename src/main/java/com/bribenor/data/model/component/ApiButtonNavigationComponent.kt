/*
 * Maps a navigation button component to the domain ButtonNavigationComponent, keeping the optional
 * floating title as it is.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import ui.component.ButtonNavigationComponent
import ui.component.BaseComponent as DomainComponent
import org.json.JSONException

class ApiButtonNavigationComponent(private val attributes: Attributes? = null) : BaseComponent() {

    /**
     * title_floating is the only renamed JSON key; title and icon use their field names.
     */
    data class Attributes(val title: String? = null, @SerializedName("title_floating") val titleFloating: String? = null, val icon: String? = null) : BaseComponent.ComponentOptions()

    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * Uuid, title and icon are all required: any one missing gives null, while a missing
         * titleFloating is passed on as null.
         */
        val uuid = uuid ?: return null
        val title = attributes?.title ?: return null
        val icon = attributes?.icon ?: return null
        return ButtonNavigationComponent(uuid, parent, events?.toDomainEvents(), componentList?.mapNotNull { it?.toDomainComponent() }, tooltip = attributes?.tooltip?.toDomainTooltip(), insets = attributes?.insets?.toDomainInsets(), style = attributes?.style?.toDomainStyle(), title = title, titleFloating = attributes?.titleFloating, icon = icon)
    }
}
