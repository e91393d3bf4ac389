package attributemapper

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.MinimalAttributeView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.StandardAttributeView
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.viewholder.AttributeGroupViewHolder
import product.ProductAttribute
import product.ProductAttribute.AttributeType
import product.ProductAttribute.AttributeType.MINIMAL
import product.ProductAttribute.AttributeType.STANDARD

/**
 * STANDARD keeps the image; MINIMAL drops it.
 */
fun ProductAttribute.AttributeValue.toDataModel(
    parent: String,
    type: AttributeType,
): ComponentDataModel {
    // Without an else branch, a new AttributeType fails to compile until it has a view model here.
    return when (type) {
        STANDARD -> {
            StandardAttributeView.DataModel(
                id = id,
                parent = parent,
                title = title,
                description = description,
                isSelected = selected,
                isSelectable = selectable,
                isShortage = shortage,
                image = image,
                itemCode = itemCode,
            )
        }
        MINIMAL -> {
            MinimalAttributeView.DataModel(
                id = id,
                parent = parent,
                title = title,
                description = description,
                isShortage = shortage,
                isSelected = selected,
                isSelectable = selectable,
                itemCode = itemCode,
            )
        }
    }
}

fun ProductAttribute.toDataModel(): AttributeGroupViewHolder.AttributeGroupModel {
    // A missing tracking or itemVariant gives an empty item code, never null.
    val itemCode = tracking?.itemVariant ?: ""
    return AttributeGroupViewHolder.AttributeGroupModel(
        id = id,
        null,
        title = title,
        type = type,
        items = values.map { value -> value.toDataModel(parent = id, type = type) },
        itemCode = itemCode
    )
}
