/*
 * Declares the subscription-success screen's view, which takes the base view and component
 * callbacks and adds one method to render the loaded components.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

interface SubscriptionSuccessView : BaseView, ComponentsDelegate.ComponentViewCallbacks {

    fun showComponents(components: List<ComponentDataModel>)
}
