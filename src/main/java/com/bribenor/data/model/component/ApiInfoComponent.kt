/*
 * Maps an info component to the domain InfoComponent through nested lets: uuid, title, subtitle
 * and mode must all be present, and the first one missing ends the chain with null.
 */
package com.bribenor.data.model.component

import api4.ApiBadge
import badge.BadgeMapper
import org.json.JSONException
import ui.component.BaseComponent as Component
import ui.component.InfoComponent

class ApiInfoComponent(private val attributes: Attributes? = null) :
    BaseComponent() {

    /**
     * Only the first badge of the list is used, and it is dropped when BadgeMapper rejects it for
     * having neither title nor icon; an empty or missing list gives no badge.
     */
    @Throws(JSONException::class)
    override fun toDomainComponent(): Component? = uuid?.let { uuid ->
        attributes?.title?.let { title ->
            attributes?.subtitle?.let { subtitle ->
                attributes?.mode?.let { mode ->
                    InfoComponent(
                        uuid,
                        parent,
                        events?.toDomainEvents(),
                        componentList?.mapNotNull { component -> component?.toDomainComponent() },
                        attributes?.tooltip?.toDomainTooltip(),
                        attributes?.insets?.toDomainInsets(),
                        attributes?.style?.toDomainStyle(),
                        title,
                        subtitle,

                        attributes?.badges?.firstOrNull()?.let { badge ->
                            BadgeMapper.toDomainModel(badge)
                        },
                        mode
                    )
                }
            }
        }
    }

    /**
     * mode is passed on as raw text.
     */
    data class Attributes(
        val title: String? = null,
        val subtitle: String? = null,
        val mode: String? = null,
        val badges: List<ApiBadge>? = null
    ) : ComponentOptions()

}
