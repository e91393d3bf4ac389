/*
 * View contract for the credit-card list. It adds component callbacks to the base view, so the
 * presenter can reach the component delegate and drive loading, empty state, errors and rendered
 * components.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate

interface CreditCardListView: BaseView,
    ComponentsDelegate.ComponentViewCallbacks {
    fun onError(message: String?)
    fun showComponents(components: List<ComponentDataModel>)
    fun showEmptyState()
    fun showListLoading()
    fun dismissListLoading()
    fun goBack()
    fun gotToAddCreditCard()
}
