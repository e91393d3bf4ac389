/*
 * Shows the signed-in user's orders as a paged list, either as the full list or, in tracking mode,
 * as trackable orders only. A scroll listener turns each page it reports into an offset for
 * `fetchOrders`, the presenter answers through the view methods, and each page is appended to the
 * adapter. Tapping an order opens either the tracking screen or the order detail fragment. Rating
 * runs in stages: the tapped order is remembered, the presenter loads its rating, the result goes
 * to the host through `Callbacks`, and `updateRating` later swaps in a rated copy of the order.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ui.component.SnackType
import app.ui.binding.FragmentUserOrderListBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.shared.EndlessRecyclerScrollListener as EndlessRecyclerOnScrollListener
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.list.adapter.UserOrdersAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.orders.order.UserOrderFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.thankyou.ThankYouActivity
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import app.lifecycle.Detachable
import listitem.AdapterItem
import listitem.OrderItem
import app.mapper.toDomainRating
import domain.order.UserOrder
import rating.Rating

class UserOrdersListFragment :
    Hilt_UserOrdersListFragment<FragmentUserOrderListBinding, UserOrdersListView, Detachable, UserOrdersPresenter>(),
    UserOrdersListView,
    UserOrdersAdapter.OrderListener,
    CustomSimpleToolbar.ToolbarListener {

    /**
     * Set only when the host context implements `Callbacks`, and cleared in `onDetach`, so a
     * detached activity is never called.
     */
    private var callbacks: Callbacks? = null

    private var endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener? = null

    /**
     * True only when the open-mode argument is exactly "tracking". It is passed to the presenter
     * on each fetch and makes every click open the tracking screen.
     */
    private var isOnTrackingMode: Boolean = false

    /**
     * The order most recently tapped or sent for rating. `updateRating` reads it and then sets it
     * back to null.
     */
    private var order: UserOrder? = null

    /**
     * Kept across view recreation so pages already loaded survive, until
     * `refreshContentAndResources` sets it to null.
     */
    private var userOrderListAdapter: UserOrdersAdapter? = null

    override fun getScreenType(): String = "user_orders"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            val isTrackingMode = getString(ARG_OPEN_MODE)
            // Any other value, including the null that `newInstance` passes by default, leaves the
            // fragment in normal list mode.
            this@UserOrdersListFragment.isOnTrackingMode = isTrackingMode == "tracking"
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentUserOrderListBinding {
        return FragmentUserOrderListBinding.inflate(inflater, parent, false)
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }

    private fun init() {
        initToolbarView()
        initAdapter()
        initEndlessScrollListener()
    }

    private fun initAdapter() {
        // A new adapter starts with skeleton placeholders, while an existing one is reused so its
        // loaded rows stay on screen.
        if (userOrderListAdapter == null) {
            userOrderListAdapter = UserOrdersAdapter(this).apply {
                enableSkeleton()
            }
        }
        binding?.list?.run {
            layoutManager = LinearLayoutManager(context)
            // A zero change duration makes replaced rows, such as an order swapped in after
            // rating, appear without a cross-fade.
            itemAnimator?.changeDuration = 0L
            adapter = userOrderListAdapter
        }
    }

    private fun initEndlessScrollListener() {
        // Depends on `initAdapter` having set the `LinearLayoutManager` first, so the order of
        // calls in `init` matters. Nothing is attached if the binding or manager is missing.
        val layoutManager = binding?.list?.layoutManager as? LinearLayoutManager ?: return
        // Removes any earlier listener so that re-running `init` does not stack two listeners that
        // each trigger a load.
        endlessRecyclerOnScrollListener?.let { binding?.list?.removeOnScrollListener(it) }
        // Loads the next page of orders when the list is scrolled to its end
        endlessRecyclerOnScrollListener = object : EndlessRecyclerOnScrollListener(layoutManager) {
            // For example, page 3 gives (3 - 1) * 10 = offset 20.
            override fun onLoadMore(page: Int) {
                // Pages count from 1; the first page starts at offset 0.
                fetchOrders((page - 1) * PAGE_LIMIT)
            }
        }
        binding?.list?.addOnScrollListener(endlessRecyclerOnScrollListener!!)
    }

    private fun initToolbarView() {
        binding?.run {
            userOrdersToolbar.listener = this@UserOrdersListFragment
            userOrdersToolbar.setScrollView(list, headerGuideline)
            setupTextResources()
        }
    }

    private fun setupTextResources() {
        binding?.run {
            userOrdersToolbar.setToolBarTitle(resources.getString(R.string.user_orders))
            userOrderTitle.text = resources.getString(R.string.user_orders)
            noResultContainer.setEmptyStateDescription(resources.getString(R.string.user_orders_list_no_results))
        }
    }

    override fun showOrders(orders: List<AdapterItem>) {
        // Each page is added after the rows already present rather than replacing them.
        userOrderListAdapter?.appendData(orders)
        showDataState()
    }

    private fun showDataState() {
        binding?.run {
            list.visible(true)
            userOrderTitle.visible(false)
            noResultContainer.enableNoResultView(false)
        }
    }

    override fun showEmptyState() {
        binding?.run {
            list.visible(false)
            userOrderTitle.visible(true)
            noResultContainer.enableNoResultView(true)
        }
    }

    override fun showError() {
        showErrorDialog(
            title = R.string.failure,
            message = R.string.user_order_list_loading_failed
        )
        // After the dialog, the list is hidden behind the empty state, even if earlier pages had
        // loaded.
        showEmptyState()
    }

    override fun showRatingError() {
        // Unlike showError, the orders already listed stay on screen.
        showErrorDialog(title = R.string.failure, message = R.string.generic_failure)
    }

    override fun onNoMoreOrders() {
        // Turns off the adapter's loading state and redraws every row.
        userOrderListAdapter?.run {
            disableLoading()
            notifyDataSetChanged()
        }
    }

    /**
     * Tracking mode or a trackable order starts `ThankYouActivity` with the source "user_orders".
     * Otherwise the detail fragment is opened only if the host is a `BaseActivity`. Nothing
     * happens when the context is null.
     */
    override fun onOrderClicked(order: UserOrder) {
        this.order = order
        context?.run {
            if (isOnTrackingMode || order.canBeTracked()) {
                startActivity(ThankYouActivity.newIntent(this, order.id, "user_orders"))
            } else {
                (activity as? BaseActivity)?.openFragment(UserOrderFragment.newInstance(order.id), true)
            }
        }
    }

    override fun onAddRatingClicked(order: UserOrder) {
        // Remembered so `updateRating` can mark this order as rated without being given it again.
        this.order = order
        presenter?.onAddRatingClicked(order)
    }

    override fun onOrderRating(reviewInfo: ReviewInfo) {
        // Does nothing if the host does not implement `Callbacks`.
        callbacks?.onUserOrderRating(reviewInfo)
    }

    fun fetchOrders(offset: Int) {
        // Every request asks for `PAGE_LIMIT` items, starting at the given offset.
        presenter?.fetchOrders(limit = PAGE_LIMIT, offset = offset, isOnTrackingMode = isOnTrackingMode)
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onSubtitleClicked() {
    }

    override fun refreshContentAndResources() {
        super.refreshContentAndResources()

        // Dropping the adapter makes `init` build a fresh one with skeletons, so loaded orders are
        // discarded and the scroll listener is replaced.
        userOrderListAdapter = null
        init()
    }

    /**
     * An explicit order replaces the remembered one. With neither, the list is left unchanged, but
     * the snack can still appear. Clearing the stored order afterwards stops a second call from
     * applying the rating again. The success snack shows only when the rating has a non-empty
     * comment and `showSnack` is true.
     */
    fun updateRating(rating: Rating, showSnack: Boolean, order: UserOrder? = null) {
        order?.let {
            this.order = it
        }

        this.order?.let {
            // Mark the order as rated and attach the new rating
            val ratedOrder = it.copy(
                rating = rating.toDomainRating(),
                isRated = true
            )
            userOrderListAdapter?.set(OrderItem(ratedOrder))
            this.order = null
        }

        binding?.userOrdersSnackView?.run {
            if (!rating.comment.isNullOrEmpty() && showSnack)  {
                setSnackText(resources.getString(R.string.rating_comments_send))
                setSnackType(SnackType.SUCCESS)
                show()
            }
        }
    }

    interface Callbacks {
        fun onUserOrderRating(reviewInfo: ReviewInfo)
    }

    companion object {
        private const val OFFSET_INITIAL = 0

        private const val PAGE_LIMIT = 10

        private const val ARG_OPEN_MODE = "arg_open_mode"

        /**
         * Passing "tracking" enables tracking mode, while the default null opens the normal list.
         */
        fun newInstance(openMode: String? = null): UserOrdersListFragment {
            return UserOrdersListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_OPEN_MODE, openMode)
                }
            }
        }
    }
}
