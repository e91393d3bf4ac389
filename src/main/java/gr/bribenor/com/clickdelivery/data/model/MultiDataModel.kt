/*
 * Pairs a ComponentType with a list of ComponentDataModel items.
 */
package gr.bribenor.com.clickdelivery.data.model

import checkout.ComponentType
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

data class MultiDataModel(
    val view: ComponentType,
    val dataModel: List<ComponentDataModel>
)
