/*
 * Pushes a finished review's rating into whichever rating-list, order-list and single-order
 * fragments the fragment manager currently holds. Both onReviewResult overloads end in
 * handleRating: one unpacks an activity result intent, and the other takes the rating and order
 * directly. The fragment manager is held weakly, so once it has been collected every call does
 * nothing, and any exception while updating the fragments is logged instead of thrown.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.UserOrdersListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.UserRatingListFragment
import logging.Logger
import domain.order.UserOrder
import rating.Rating
import java.lang.ref.WeakReference

class ReviewResultHandler(private val fragmentManager: WeakReference<FragmentManager>) {

    private fun handleRating(
        orderId: Long, rating: Rating, order: UserOrder?
    ) {
        val fm = fragmentManager.get() ?: return
        try {
            // Negative ids, such as the -1 default from the intent, skip only the rating list,
            // while the order list and the order screen are still updated.
            if (orderId >= 0) {
                updateRatingListRating(orderId, rating.overall, rating.comment, fm)
            }
            // The flag tells the order list whether it is the fragment currently shown in
            // content_frame.
            updateUserOrderListRating(
                rating, fm.findFragmentById(ViewIds.content_frame) is UserOrdersListFragment, fm,
                order
            )
            updateUserOrderRating(rating, fm)
        } catch (ex: Exception) {
            Logger.e(ex)
        }
    }

    private fun updateRatingListRating(
        orderId: Long, overall: Float, comment: String?, fm: FragmentManager
    ) {
        fm.fragments.filterIsInstance<UserRatingListFragment>().firstOrNull()
            ?.updateRating(orderId, overall, comment)
    }

    private fun updateUserOrderListRating(
        rating: Rating, ordersListShown: Boolean, fm: FragmentManager, order: UserOrder?
    ) {
        fm.fragments.filterIsInstance<UserOrdersListFragment>().firstOrNull()
            ?.updateRating(rating, ordersListShown, order)
    }

    private fun updateUserOrderRating(rating: Rating, fm: FragmentManager) {
        fm.fragments.filterIsInstance<UserOrderFragment>().firstOrNull()?.updateRating(rating)
    }

    fun onReviewResult(
        requestCode: Int, resultCode: Int, bundle: Intent?, reviewRequestCode: Int,
        order: UserOrder? = null
    ) {

        // Results for other request codes, cancelled results and missing data are ignored, as is
        // an intent with no parcelable under arg_rating.
        if (resultCode == Activity.RESULT_OK && requestCode == reviewRequestCode && bundle != null) {

            val rating: Rating = bundle.getParcelableExtra(
                "arg_rating"
            ) ?: return
            // -1 when the result carries no order id
            val orderId: Long = bundle.getLongExtra("arg_order_id", -1)

            handleRating(orderId, rating, order)
        }
    }

    fun onReviewResult(
        rating: Rating, userOrder: UserOrder?
    ) {
        // Needs a non-null order with a non-null, non-negative id, otherwise nothing is updated.
        userOrder?.id?.let { orderId ->
            if (orderId >= 0) {
                handleRating(orderId, rating, userOrder)
            }
        }
    }
}
