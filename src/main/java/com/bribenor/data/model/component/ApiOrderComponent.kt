/*
 * Maps a server order node to a domain OrderComponent that carries a title, an optional subtitle
 * and a logo.
 */
package com.bribenor.data.model.component

import ui.component.OrderComponent

class ApiOrderComponent(
    private val attributes: Attributes? = null,
) :
    BaseComponent() {


    override fun toDomainComponent(): ui.component.BaseComponent? {
        // takeIf keeps the uuid only when a title exists, and let skips a null uuid, so both are
        // required. That check is what lets the later !! on attributes and title hold.
        return uuid.takeIf { attributes?.title != null }?.let { componentId ->
            OrderComponent(
                uuid = componentId,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull {
                    it?.toDomainComponent()
                },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                title = attributes!!.title!!,
                subtitle = attributes.subtitle,
                logo = attributes.logo
            )
        }
    }

    @Suppress("unused")
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val logo: String? = null,
    ) : ComponentOptions()


}
