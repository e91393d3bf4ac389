/*
 * Shows a shop's ratings in a fragment driven by a presenter: the presenter calls back through
 * ShopRatingsView to push static content, comment pages, loading state and the older-comments
 * button, and the fragment hands each to a ShopRatingAdapter in one recycler view. Paging runs
 * through an endless scroll listener that asks the presenter for more and stops when an empty page
 * arrives. Rating the last order opens ReviewActivity, and a successful result clears and reloads
 * the list after a short delay. Showing or hiding older comments changes the adapter, scrolls the
 * list and runs a root transition, with timed posts keeping those steps in order.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import ui.component.SnackType
import app.ui.binding.ShopRatingsBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.RatingViewModel
import gr.bribenor.com.clickdelivery.data.model.ReviewInfo
import gr.bribenor.com.clickdelivery.presentation.shared.EndlessScrollListener
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating.adapter.ShopRatingAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.review.ReviewActivity
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.extensions.smoothScrollToPosition
import rating.Rating

class ShopRatingsFragment :
    Hilt_ShopRatingsFragment<ShopRatingsBinding, ShopRatingsView, ShopRatingsInteractorImpl, ShopRatingPresenter>(),
    ShopRatingsView {

    /**
     * Replaced on each initView call, so every other use goes through a null-safe call and does
     * nothing before setup.
     */
    private var ratingsAdapter: ShopRatingAdapter? = null
    /**
     * Kept so that setupScrollListener can remove the old listener and updateComments can mark
     * paging finished.
     */
    private var scrollListener: EndlessScrollListener? = null

    // After a submitted review, reload the ratings and confirm when a comment was sent
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A null result intent or a missing "arg_rating" extra skips the reload entirely.
                val rating = result.data?.getParcelableExtra<Rating>("arg_rating")
                rating?.let {
                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            // Cleared first so the rows fetched by init(true) replace the old list
                            // instead of being appended to it.
                            ratingsAdapter?.clear()
                            presenter?.init(true)

                            if (!it.comment.isNullOrEmpty()) {
                                binding?.ratingsSnackView?.apply {
                                    setSnackText(resources.getString(R.string.rating_comments_send))
                                    setSnackType(SnackType.SUCCESS)
                                    show()
                                }
                            }
                        },
                        LAST_ORDER_REMOVAL_DELAY
                    )
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored fragment passes false, so the presenter is told this is not a fresh start.
        init(savedInstanceState == null)
    }

    override fun getScreenType(): String = "shop_ratings"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): ShopRatingsBinding {
        return ShopRatingsBinding.inflate(inflater, container, false)
    }

    override fun initView(isFreshStart: Boolean) {
        // On a fresh start needsRatingLastOrder is true, so the adapter is built with
        // showDeliveryTime false; on a restore it is the reverse.
        setupAdapter(needsRatingLastOrder = isFreshStart)
        setupRecyclerView()
        setupScrollListener()
    }

    /**
     * An empty page tells the scroll listener to stop requesting more pages; the list is still
     * passed to the adapter.
     */
    override fun updateComments(comments: List<RatingViewModel>) {
        if (comments.isEmpty()) {
            scrollListener?.setFinished(true)
        }
        ratingsAdapter?.addComments(comments)
    }

    override fun setupStaticContentViews(viewModels: List<RatingViewModel>) {
        ratingsAdapter?.addStaticContent(viewModels)
    }

    /**
     * The click listener is set only when the button is shown, and each visible call sets it
     * again, replacing the previous one.
     */
    override fun setupCommentsButton(needsExposure: Boolean) {
        binding?.ratingsButtonOlder?.visibility = if (needsExposure) {
            setupCommentsButtonListener()
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Without an attached context nothing is launched, and resultLauncher never sees a result.
     */
    override fun onRateLastOrder(reviewInfo: ReviewInfo) {
        context?.let {
            val intent = ReviewActivity.newIntent(it, reviewInfo)
            resultLauncher.launch(intent)
        }
    }

    override fun isLoading(isLoading: Boolean) {
        ratingsAdapter?.setFooterVisibility(isLoading)
    }

    /**
     * When firstCommentPosition is negative, only the text and adapter visibility change, with no
     * transition and no scroll. At position 5 the list scrolls to row 5 using the dimension
     * offset.
     */
    override fun showOlderComments() {
        binding?.apply {
            ratingsButtonOlder.setText(R.string.shop_ratings_hide_older_ratings)
            ratingsButtonOlder.setText(R.string.shop_ratings_hide_older_ratings)
            ratingsAdapter?.apply {
                setCommentsVisibility(true)
                val firstCommentPosition = firstCommentPosition
                if (firstCommentPosition >= 0) {
                    showRatingComments()
                    val scrollOffset = resources.getDimensionPixelOffset(R.dimen.shop_ratings_vertical_offset)
                    // The scroll is delayed 80 ms so it starts after the transitionToEnd() call posted by
                    // showRatingComments has run.
                    ratingsRecyclerView.postDelayed(
                        { ratingsRecyclerView.smoothScrollToPosition(firstCommentPosition, scrollOffset) },
                        SHOW_COMMENTS_ANIMATION_DELAY
                    )
                }
            }
        }
    }

    /**
     * The adapter hides the comments at once, while both the scroll to row 0 and transitionToStart
     * run 200 ms later.
     */
    override fun hideOlderComments() {
        binding?.apply {
            // The scroll to the top uses HIDE_COMMENTS_SCROLLING_DELAY, which equals the delay
            // before transitionToStart() runs. Both fire 200 ms after the adapter hides the comments.
            ratingsRecyclerView.postDelayed({ ratingsRecyclerView.smoothScrollToPosition(0) }, HIDE_COMMENTS_SCROLLING_DELAY)
            ratingsButtonOlder.setText(R.string.shop_ratings_show_older_ratings)
            ratingsButtonOlder.setText(R.string.shop_ratings_show_older_ratings)
            ratingsAdapter?.apply { setCommentsVisibility(false) }
        }
        hideRatingComments()
    }

    /**
     * The presenter is initialised before the padding and back button are set up; initView builds
     * the list separately.
     */
    private fun init(isFreshStart: Boolean) {
        setDefaultStatusBarTextColor()
        parseExtras(isFreshStart)
        setupViewTopSpacing()
        setupBackButtonListener()
    }

    private fun parseExtras(isFreshStart: Boolean) {
        presenter?.init(isFreshStart)
    }

    /**
     * The click callback only forwards to the presenter, which decides whether to open the review
     * screen through onRateLastOrder.
     */
    private fun setupAdapter(needsRatingLastOrder: Boolean) {
        ratingsAdapter = ShopRatingAdapter(
            showDeliveryTime = !needsRatingLastOrder,
            onClick = { presenter?.onRateLastOrderClicked() }
        ).apply { setHasStableIds(true) }
    }

    private fun setupRecyclerView() {
        binding?.ratingsRecyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = ratingsAdapter
        }
    }

    /**
     * Removing the previous listener first stops repeated initView calls from stacking listeners.
     * The new listener is added only if the layout manager is a LinearLayoutManager, so this must
     * run after setupRecyclerView.
     */
    private fun setupScrollListener() {
        scrollListener?.let { binding?.ratingsRecyclerView?.removeOnScrollListener(it) }
        (binding?.ratingsRecyclerView?.layoutManager as? LinearLayoutManager)?.let {
            RatingsScrollListener(it).apply {
                scrollListener = this
                binding?.ratingsRecyclerView?.addOnScrollListener(this)
            }
        }
    }

    private fun setupCommentsButtonListener() {
        binding?.ratingsButtonOlder?.setOnClickListener { presenter?.onShowCommentsClicked() }
    }

    private fun setupViewTopSpacing() {
        binding?.root?.applyStatusBarTopPadding()
    }

    private fun setupBackButtonListener() {
        binding?.backButtonView?.run {
            singleClick {
                activity?.onBackPressed()
            }
        }
    }

    private fun showRatingComments() {
        // Posted so the transition starts on a later pass of the main loop rather than during the
        // current call.
        binding?.root?.apply { post { transitionToEnd() } }
    }

    private fun hideRatingComments() {
        binding?.root?.apply { postDelayed({ transitionToStart() }, HIDE_COMMENTS_ANIMATION_DELAY) }
    }

    inner class RatingsScrollListener(
        layoutManager: LinearLayoutManager
    ) : EndlessScrollListener(layoutManager) {
        /**
         * With no presenter, paging is reported as not loading.
         */
        override fun isLoading(): Boolean = presenter?.isLoading() ?: false

        /**
         * nextPage is ignored; the presenter decides which page to fetch.
         */
        override fun onLoadMore(nextPage: Int) {
            presenter?.onLoadMoreRatings()
        }
    }

    companion object {
        fun newInstance(): ShopRatingsFragment = ShopRatingsFragment()

        /**
         * Delay before the list is cleared and reloaded after a successful review.
         */
        private const val LAST_ORDER_REMOVAL_DELAY = 300L
        private const val SHOW_COMMENTS_ANIMATION_DELAY = 80L
        private const val HIDE_COMMENTS_ANIMATION_DELAY = 200L
        private const val HIDE_COMMENTS_SCROLLING_DELAY = HIDE_COMMENTS_ANIMATION_DELAY
    }
}
