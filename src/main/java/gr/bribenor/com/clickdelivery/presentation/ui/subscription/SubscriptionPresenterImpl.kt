/*
 * Reacts to the SCA web view outcome and to error sheet button taps on the subscription screen.
 * Each web view result posts a tracking event keyed by the viewing shop's id, and may have the
 * view create the subscription or show an error. Every result then ends with a retry event. Button
 * actions are routed by custom type to a deep link, a simple web view or a mapped custom action.
 * The view is optional throughout, so calls made with no view attached only post events.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription

import android.net.Uri
import app.lifecycle.DetachableImpl
import gr.bribenor.com.clickdelivery.data.model.response.Action as ErrorButtonAction
import gr.bribenor.com.clickdelivery.data.model.response.CustomAction
import gr.bribenor.com.clickdelivery.data.model.response.CustomActionMapper
import gr.bribenor.com.clickdelivery.data.model.response.CustomActionType
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenterImpl
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.sca.ScaWebResultType
import gr.bribenor.com.clickdelivery.tracker.ScaEvent
import gr.bribenor.com.clickdelivery.tracker.ScaFailureEvent
import gr.bribenor.com.clickdelivery.tracker.ScaOutcomeEvent
import gr.bribenor.com.clickdelivery.tracker.ScaRetryEvent
import org.greenrobot.eventbus.EventBus

class SubscriptionPresenterImpl : BasePresenterImpl<SubscriptionView, DetachableImpl>(DetachableImpl()), SubscriptionPresenter {

    private val cartManager: CartManager = CartManager.getInstance()

    override fun handleScaWebViewClientResult(
        scaWebResultType: ScaWebResultType,
        error: ErrorData?,
        eventType: String
    ) {

        // The shop id falls back to 0 when no shop is being viewed, so events are still posted.
        val shopId = cartManager.viewingShop?.info?.id ?: 0L
        when (scaWebResultType) {
            ScaWebResultType.SUCCESS -> {
                EventBus.getDefault().post(ScaOutcomeEvent(shopId, eventType))
                // Passes false here, while the SUBMIT_ORDER button path below passes true.
                view?.createSubscription(false)
            }

            ScaWebResultType.ERROR -> {
                EventBus.getDefault().post(
                    ScaFailureEvent(
                        shopId,
                        scaWebResultType.toString(),
                        eventType
                    )
                )
                view?.openGenericErrorBottomSheet(error)
            }

            ScaWebResultType.CANCEL -> {
                EventBus.getDefault().post(ScaEvent(shopId, eventType))
                view?.openGenericErrorBottomSheet(error)
            }

            // An expired result only tracks the failure and leaves the screen unchanged.
            ScaWebResultType.EXPIRE -> {
                EventBus.getDefault().post(
                    ScaFailureEvent(
                        shopId,
                        scaWebResultType.toString(),
                        eventType
                    )
                )
            }
        }
        // This is posted after every result type, success included, with the result's string form.
        // For example, CANCEL posts ScaEvent and then this retry event.
        EventBus.getDefault().post(
            ScaRetryEvent(
                shopId,
                scaWebResultType.toString(),
            )
        )
    }

    override fun onErrorScaResult(action: ErrorButtonAction) {
        val buttonAction = action.buttonAction
        // A null button action or any other type matches the empty branch and does nothing.
        when (buttonAction?.customActionType) {
            CustomActionType.DEEP_LINK -> {
                // Without a URI nothing happens and the sheet stays open.
                buttonAction.customUri?.let { customUri ->
                    val deeplink: Uri? = Uri.parse(customUri)
                    deeplink?.let { view?.openDeepLink(it) }
                    view?.dismissGenericInfoBottomSheet()
                }
            }
            CustomActionType.URL -> {
                // A missing URI or title becomes an empty string, so the web view still opens.
                val url = buttonAction.customUri ?: ""
                val text = action.title ?: ""
                view?.openSimpleWebView(url, text)
                view?.dismissGenericInfoBottomSheet()
            }
            CustomActionType.ACTION -> {
                // A null URI leaves customAction null, which falls through to the fallback branch.
                val customAction =
                    buttonAction.customUri?.let {
                        CustomActionMapper.mapToCustomAction(
                            it
                        )
                    }
                when (customAction) {
                    CustomAction.SUBMIT_ORDER -> {
                        view?.dismissGenericInfoBottomSheet()
                        view?.createSubscription(true)
                    }
                    CustomAction.OPEN_PAYMENT_METHODS -> {
                        view?.dismissGenericInfoBottomSheet()
                        view?.selectPaymentMethod()
                    }
                    CustomAction.DISMISS -> {
                        view?.dismissGenericInfoBottomSheet()
                    }
                    else -> {
                        // Unmapped or absent actions close the sheet and show an error sheet with
                        // no data.
                        view?.dismissGenericInfoBottomSheet()
                        view?.showErrorBottomSheet(null)
                    }
                }
            }
            else -> {}
        }
    }
}
