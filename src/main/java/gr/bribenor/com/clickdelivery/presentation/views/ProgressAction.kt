/*
 * Commands to show or hide the minimum-order and delivery-cost progress indicators; show commands
 * carry a progress model, and the minimum-order one also carries optional cart info.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import app.cart3.ShopCartInfo

sealed class ProgressAction {

    data class ShowMinimumOrderProgress(
        val targetProgressModel: ViewTargetProgressModel,
        val event: ShopCartInfo?
    ) : ProgressAction()

    data class ShowDeliveryCostProgress(
        val targetProgressModel: ViewTargetProgressModel
    ) : ProgressAction()

    object HideMinimumOrderProgress : ProgressAction()

    object HideDeliveryCostProgress : ProgressAction()
}
