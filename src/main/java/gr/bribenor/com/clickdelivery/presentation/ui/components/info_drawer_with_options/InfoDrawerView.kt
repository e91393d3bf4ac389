/*
 * View contract for the info drawer: the components-delegate callbacks plus showComponents, which
 * receives the presenter's mapped component list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.components.info_drawer_with_options

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

interface InfoDrawerView : BaseView, ComponentsDelegate.ComponentViewCallbacks {
    fun showComponents(components: List<ComponentDataModel>)
}
