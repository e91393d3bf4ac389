package gr.bribenor.com.clickdelivery.presentation.ui.components.components_drawer_bottom_sheet

import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import ui.component.BaseComponent

/**
 * Presenter for the component list drawer: set up from the drawer's component; it also gets to
 * rewrite the commands of the components it shows.
 */
interface ComponentListDrawerBottomSheetPresenter : BasePresenter, ComponentsDelegate.CommandOverrider {
    fun setupWithComponent(component: BaseComponent?)
}
