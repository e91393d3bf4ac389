/*
 * Shows the user's ratings one page at a time. onViewCreated sets up the list with RatingsAdapter
 * and an endless scroll listener, then requests the first page. Each page the presenter delivers
 * lands in showUserRatings, which appends it and switches between the list and the empty view.
 * Tapping a row passes its order id to the host through Callbacks, and updateRating lets the host
 * change a row in place.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.rating.domain.DomainRating
import app.ui.binding.UserRatingListBinding
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.shared.EndlessRecyclerScrollListener
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.ratings.adapter.RatingsAdapter
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar

/**
 * The user's past ratings, a page at a time as the list is scrolled. Tapping a rating opens its
 * order through the host.
 */
@AndroidEntryPoint
class UserRatingListFragment :
    Hilt_UserRatingListFragment<UserRatingListBinding, UserRatingListView, RatingsInteractorImpl, RatingsPresenterImpl>(),
    UserRatingListView,
    CustomSimpleToolbar.ToolbarListener {

    interface Callbacks {
        fun onUserRatingClick(orderId: Long)
    }

    /**
     * Null when the host does not implement Callbacks; row taps then do nothing.
     */
    private var callbacks: Callbacks? = null

    private val ratingsAdapter: RatingsAdapter by lazy {
        // The lambda reads callbacks at tap time, so it reaches whichever host is attached;
        // skeleton rows show until the first page arrives.
        RatingsAdapter { orderId -> callbacks?.onUserRatingClick(orderId) }.apply { enableSkeleton() }
    }

    override fun getScreenType(): String = "user_ratings"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): UserRatingListBinding =
        UserRatingListBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            userRatingToolbar.listener = this@UserRatingListFragment
            userRatingToolbar.setToolBarTitle(getString(StringResources.drawer_ratings))
            userRatingTitle.text = getString(StringResources.drawer_ratings)
            // Hidden until a page shows that the adapter is empty.
            noResultContainer.enableNoResultView(false)
            val layoutManager = LinearLayoutManager(context)
            list.layoutManager = layoutManager
            list.adapter = ratingsAdapter
            list.addOnScrollListener(object : EndlessRecyclerScrollListener(layoutManager) {
                override fun onLoadMore(page: Int) {
                    // The page number is not passed on; the presenter is asked for the next page
                    // without it.
                    presenter?.onLoadMoreRatings()
                }
            })
        }
        // The first request is made with true, after the scroll listener is in place.
        presenter?.onLoadMoreRatings(true)
    }

    override fun showUserRatings(ratings: List<DomainRating>, isPreCache: Boolean) {
        ratingsAdapter.disableSkeleton()
        ratingsAdapter.appendData(ratings)
        // isPreCache is true while more pages may follow; without them the loading row goes.
        if (!isPreCache) {
            ratingsAdapter.disableLoading()
            ratingsAdapter.notifyDataSetChanged()
        }
        // Checked after appending: an empty first page shows the no-result view, and any later
        // page with rows brings the list back.
        val isEmpty = ratingsAdapter.isAdapterEmpty()
        binding?.run {
            list.isVisible = !isEmpty
            noResultContainer.enableNoResultView(isEmpty)
        }
    }

    override fun onFetchUserRatingError() {
        showErrorDialog(message = StringResources.generic_error)
    }

    /**
     * A rating changed on the review screen replaces its row.
     */
    fun updateRating(orderId: Long, overall: Float, comment: String?) {
        // The row is found by orderId.
        ratingsAdapter.updateRating(orderId, overall, comment)
    }

    override fun onToolbarBackPressed() {
        activity?.onBackPressed()
    }

    override fun onSubtitleClicked() {
    }

    companion object {
        fun newInstance(): UserRatingListFragment = UserRatingListFragment()
    }
}
