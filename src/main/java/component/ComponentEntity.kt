package component

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.component.BaseComponent
import shop.header.ShopHeaderRubiesComponent
import ui.component.BaseComponent as DomainComponent

class ComponentEntity(private val attributes: Attributes? = null) : BaseComponent() {

    /**
     * Returns null when uuid is null. Null children, and children whose own conversion returns
     * null, are dropped by mapNotNull.
     */
    override fun toDomainComponent(): DomainComponent? =
        uuid?.let {
            ShopHeaderRubiesComponent(
                uuid = it,
                parent = parent,
                events = events?.toDomainEvents(),
                componentList = componentList?.mapNotNull { component -> component?.toDomainComponent() },
                tooltip = attributes?.tooltip?.toDomainTooltip(),
                insets = attributes?.insets?.toDomainInsets(),
                style = attributes?.style?.toDomainStyle(),
                title = attributes?.title,
                subtitle = attributes?.subtitle,
                icon = attributes?.icon,
                animatedIcon = attributes?.animatedIcon
            )
        }

    /**
     * Only the four header fields are declared here; tooltip, insets and style are read from the
     * ComponentOptions base. The JSON key for animatedIcon is animated_icon.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val icon: String? = null,

        @SerializedName("animated_icon")
        val animatedIcon: String? = null
    ) : BaseComponent.ComponentOptions()
}
