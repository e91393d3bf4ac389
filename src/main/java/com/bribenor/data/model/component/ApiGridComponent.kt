/*
 * Turns an API grid payload into a GridComponent. The raw mode and grid_box strings are matched
 * against the GridMode and GridBoxSize enum values. Children are converted recursively, and null
 * results are dropped.
 */
package com.bribenor.data.model.component

import com.google.gson.annotations.SerializedName
import org.json.JSONException
import ui.component.BaseComponent as DomainComponent
import ui.component.GridComponent
import ui.component.GridComponent.GridBoxSize
import ui.component.GridComponent.GridMode

/**
 * The optional attributes are the only state declared here.
 */
class ApiGridComponent(private val attributes: Attributes? = null) : BaseComponent() {

    /**
     * Both fields stay raw strings until mapping. The JSON key grid_box fills gridBox.
     */
    data class Attributes(
        val mode: String? = null,
        @SerializedName("grid_box")
        val gridBox: String? = null
    ) : ComponentOptions()

    /**
     * Unmatched or absent mode and size are not given defaults, so the domain grid must cope with
     * both being null.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): DomainComponent? {
        /**
         * A missing uuid returns null before the grid is built. Mode and size become null when the
         * attribute is absent or matches no enum value.
         */
        return GridComponent(
            uuid = uuid ?: return null,
            parent = parent,
            events = events?.toDomainEvents(),
            componentList = componentList?.mapNotNull { it?.toDomainComponent() },
            tooltip = attributes?.tooltip?.toDomainTooltip(),
            insets = attributes?.insets?.toDomainInsets(),
            style = attributes?.style?.toDomainStyle(),
            mode = GridMode.values().firstOrNull { it.value == attributes?.mode },
            gridBox = GridBoxSize.entries.find { it.value == attributes?.gridBox }
        )
    }
}
