/*
 * Exposes BaseComponent.toDataModel as a function value that maps one component to its list of
 * data models.
 */
package gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import ui.component.BaseComponent

object ComponentToDataModel : (BaseComponent) -> List<ComponentDataModel> {

    override fun invoke(component: BaseComponent): List<ComponentDataModel> {
        return component.toDataModel()
    }
}
