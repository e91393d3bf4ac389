/*
 * The view contract that the list sheet implements, which is the delegate's view callbacks plus
 * one method that receives the built component models.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

interface ComponentListView : BaseView, ComponentsDelegate.ComponentViewCallbacks {

    fun showComponents(components: List<ComponentDataModel>)
}
