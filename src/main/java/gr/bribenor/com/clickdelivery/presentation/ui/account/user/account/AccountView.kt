/*
 * Contract that the account presenter drives: it shows or hides the component list and asks for a
 * header refresh, while the component view callbacks come from ComponentsDelegate.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.account

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

interface AccountView : BaseView, ComponentsDelegate.ComponentViewCallbacks {

    fun hideComponents()

    fun refresh()

    fun showComponents(components: List<ComponentDataModel>)
}
