/*
 * Turns a product attribute group and its values into the data models that the product details
 * views display. The group mapper maps every value with the group's id as its parent and the
 * group's own type, so all values in one group become the same view model kind. The value mapper
 * can also be called on its own with any parent id and type.
 */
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
 * The model kind is chosen by the type passed in, not by anything on the value, and the when must
 * cover every type, so a new type needs its own branch here.
 */
fun ProductAttribute.AttributeValue.toDataModel(
    parent: String,
    type: AttributeType,
): ComponentDataModel {
    return when (type) {
        STANDARD -> {
            // Only the standard model carries the value's image.
            StandardAttributeView.DataModel(
                uuid = id,
                parent = parent,
                title = title,
                description = description,
                selected = selected,
                selectable = selectable,
                shortage = shortage,
                image = image,
                itemCode = itemCode,
            )
        }
        MINIMAL -> {
            // The minimal model takes the same fields as the standard one except the image.
            MinimalAttributeView.DataModel(
                uuid = id,
                parent = parent,
                title = title,
                description = description,
                shortage = shortage,
                selected = selected,
                selectable = selectable,
                itemCode = itemCode,
            )
        }
    }
}

fun ProductAttribute.toDataModel(): AttributeGroupViewHolder.DataModel {
    // A missing tracking object or a null item variant both become an empty string, so the group's
    // tracking variant is never null.
    val itemCode = tracking?.itemVariant ?: ""
    return AttributeGroupViewHolder.DataModel(
        uuid = id,
        parent = null,
        title = title,
        type = type,
        values = values.map { value -> value.toDataModel(parent = id, type = type) },
        trackingVariant = itemCode
    )
}
