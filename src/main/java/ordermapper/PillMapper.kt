package ordermapper

import gr.bribenor.com.clickdelivery.presentation.views.v3.order.OrderItemView
import ui.component.PillComponent

/**
 * A pill of an order row: its title beside its icon.
 */
fun PillComponent.toViewModel() =
    OrderItemView.DataModel(
        uuid = uuid,
        parent = parent,
        title = title,
        imageUrl = icon,
    )
