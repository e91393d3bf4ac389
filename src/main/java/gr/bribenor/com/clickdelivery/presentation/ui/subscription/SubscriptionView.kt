/*
 * Declares what the subscription flow asks of its screen: error and info bottom sheets, plain and
 * SCA web views, deep links, payment method selection, loading states and subscription creation.
 * showErrorBottomSheet's message defaults to null, so callers may pass only a title.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription

import android.net.Uri
import gr.bribenor.com.clickdelivery.data.model.response.ErrorData
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView

interface SubscriptionView : BaseView {
    fun openGenericErrorBottomSheet(errorData: ErrorData?)
    fun openSimpleWebView(url: String, title: String)
    override fun dismissLoading()
    override fun showLoading()
    fun openDeepLink(deeplink: Uri)
    fun dismissGenericInfoBottomSheet()
    fun selectPaymentMethod()
    fun createSubscription(retry: Boolean)
    fun openScaWebViewFragment(url: String)
    fun showErrorBottomSheet(title: String?, message: String? = null)
    override fun showCancelableLoading()
}
