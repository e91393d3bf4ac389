/*
 * Builds a domain JalnetecDataComponent from the parsed OffersInfo attributes of a server node.
 * The node maps to null when it has no attributes.
 */
package com.bribenor.data.model.component

import app.cart3.OffersInfo
import ui.component.BaseComponent as DomainComponent
import ui.component.JalnetecDataComponent
import java.util.UUID

class ApiJalnetecDataComponent(
    private val attributes: OffersInfo? = null,
) : BaseComponent() {

    override fun toDomainComponent(): DomainComponent? {
        // A missing uuid is replaced by a random one, so this node is kept without an id.
        // Children, events and styling are always left empty.
        return attributes?.let { resolvedAttributes ->

            JalnetecDataComponent(
                uuid = uuid ?: UUID.randomUUID().toString(),
                parent = parent,
                componentList = emptyList(),
                events = null,
                tooltip = null,
                insets = null,
                style = null,
                jalnetec = resolvedAttributes,
            )
        }
    }
}
