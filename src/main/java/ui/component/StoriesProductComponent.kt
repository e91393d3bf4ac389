/*
 * Holds one product's code, name, price, cover image and shop details as a UI component, handing
 * its shared component fields to BaseComponent.
 */
package ui.component

import ui.event.DomainEvents

/**
 * Being a data class, its equals, hashCode and copy use every constructor parameter, including the
 * overridden ones. The four defaulted parameters (description, price, coverBlurHash,
 * shopLogoBlurHash) may be omitted and then stay null. Code, name, cover, shopId, shopName and
 * shopLogo have no default, so every caller must supply them.
 */
data class StoriesProductComponent(override val uuid: String,
                                   override val parent: String?,
                                   override val events: DomainEvents?,
                                   override val componentList: List<BaseComponent>?,
                                   override val tooltip: DomainTooltip?,
                                   override val insets: DomainInsets?,
                                   override val style: DomainStyle?,
                                   val code: String,
                                   val name: String,
                                   val description: String? = null,
                                   val price: Double? = null,
                                   val cover: String,
                                   val coverBlurHash: String? = null,
                                   val shopId: Int,
                                   val shopName: String,
                                   val shopLogo: String,
                                   val shopLogoBlurHash: String? = null) : BaseComponent(uuid, parent, events, componentList, tooltip)
