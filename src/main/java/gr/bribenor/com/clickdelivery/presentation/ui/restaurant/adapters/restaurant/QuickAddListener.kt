/*
 * Declares position-keyed callbacks that an implementer uses to show, hide, toggle and schedule
 * dismissal of CompactQuickAddView instances; exceptPosition defaults to null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant

import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView

interface QuickAddListener {
    fun showQuickAddView(position: Int)
    fun hideQuickAddViews(exceptPosition: Int? = null)
    fun handleQuickAddViewVisibility(quickAddView: CompactQuickAddView, visible: Boolean, position: Int)
    fun scheduleQuickAddViewDismissal(position: Int)
}
