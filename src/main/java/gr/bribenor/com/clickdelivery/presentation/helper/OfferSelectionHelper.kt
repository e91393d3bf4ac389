/*
 * Opens an OfferFragment whenever an OfferContext is posted on the default EventBus, while the
 * helper is bound to an activity. Events arrive only after bind, and unbind stops delivery.
 */
package gr.bribenor.com.clickdelivery.presentation.helper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.appcompat.app.AppCompatActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.offer.OfferFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.OfferContext

class OfferSelectionHelper : BaseActivityHelper() {

    override fun bind(activity: AppCompatActivity) {
        super.bind(activity)
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onOfferSelectedEvent(offerContext: OfferContext) {
        // The fragment opens only when the bound activity is a BaseActivity, and any other
        // activity ignores the event.
        val fragment = OfferFragment.newInstance(offerContext.offer.id, eventOrigin = offerContext.eventOrigin)
        (activity as? BaseActivity)?.openFragment(
            fragment,
            true
        )
    }

    override fun unbind(activity: AppCompatActivity) {
        super.unbind(activity)
        EventBus.getDefault().unregister(this)
    }
}
