package gr.bribenor.com.clickdelivery.data.model

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel

/**
 * Pairs a view value with an ordered list of component data models.
 */
data class MultiDataModel(
    val view: Ib.d_2,
    val dataModel: List<ComponentDataModel>
)
