/*
 * Shows a full-screen, swipeable sequence of featured product stories inside a bottom sheet.
 * Dragging the sheet down fades the background, and collapsing it asks the host to close. The
 * presenter receives the parcelled story list in onViewCreated and calls back initStories, which
 * builds the ViewPager2 adapter, page transformer and page listeners. Each page selection
 * subscribes to that page's prevalent color and turns its luminance into a dark/light flag. A
 * debounced processor then switches the status bar text color on the main thread. Story item
 * clicks and pager-edge overscrolls are forwarded to the presenter, and navigation actions are
 * posted on the EventBus before the host is told to close.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import logging.Logger
import animation.Interpolation
import theme.ThemeHelper.getThemeColor
import org.greenrobot.eventbus.EventBus
import mappers.toEvent
import app.featured.ItemFeaturedProductNavigationAction
import app.featured.ShopFeaturedProductNavigationAction
import app.ui.binding.ProductListStoryBinding
import featured.FeaturedItem
import featured.FeaturedItemListStory
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.adapter.StoryPagerAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.item.ProductStoryItemFragment
import gr.bribenor.com.clickdelivery.presentation.views.gestures.GesturesFrameLayout
import gr.bribenor.com.clickdelivery.presentation.views.story.StoriesProgressView
import gr.bribenor.com.clickdelivery.utils.extensions.addOverScrollListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.processors.PublishProcessor
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Close requests only reach the host if the attaching context implements Callbacks; otherwise the
 * cast in onAttach leaves callbacks null and every close call does nothing.
 */
class ProductListStoryFragment :
    Hilt_ProductListStoryFragment<
        ProductListStoryBinding,
        ProductListStoryView,
        FeaturedStoryInteractor,
        FeaturedStoryPresenter
        >(),
    ProductListStoryView,
    ProductStoryItemFragment.Callbacks {

    companion object {
        /**
         * A burst of color flags within 550 ms, such as from rapid swipes, collapses to the last
         * one only, so the status bar text does not flip back and forth.
         */
        private const val DEFAULT_DEBOUNCE_DURATION_MILLIS: Long = 550

        /**
         * Stores the story list under FEATURED_ITEMS, which onViewCreated reads back for the
         * presenter, so instances must be built here rather than with the bare constructor.
         */
        fun newInstance(
            featuredItemListStory: FeaturedItemListStory
        ): ProductListStoryFragment = ProductListStoryFragment().apply {
            arguments = Bundle().apply {
                putParcelable(FEATURED_ITEMS, featuredItemListStory)
            }
        }

        private const val FEATURED_ITEMS = "featured_items"
    }

    // The animates flag is true for navigation and sheet collapse, and false for the close button
    // and presenter-driven closes.
    interface Callbacks {
        fun close(animates: Boolean)
    }

    // ============================================================================
    // region PROPERTIES
    // ============================================================================

    private var callbacks: Callbacks? = null
    // Holds the color subscription of the currently selected page only; it is replaced on every
    // page selection.
    private var prevalentColorDisposable: Disposable? = null
    private var toolbarTextColorDisposable: Disposable? = null

    // Carries true when the current page's prevalent color is dark; only the debounced
    // subscription from initToolBarTextColorObservable consumes it.
    private val toolbarTextColorObservable: PublishProcessor<Boolean> = PublishProcessor.create()

    // EndRegion

    private var storiesPagerAdapter: StoryPagerAdapter? = null

    // ============================================================================
    // region INITIALIZATION
    // ============================================================================

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProductListStoryBinding = ProductListStoryBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callbacks yields null here.
        callbacks = context as? Callbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLayout()

        // The presenter decides which stories and start position to show and answers through
        // initStories; missing arguments reach it as null.
        presenter?.init(arguments?.getParcelable(FEATURED_ITEMS))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setViewFullScreen(true)
    }

    private fun initLayout() {
        initBottomSheet()
        initToolBarTextColorObservable()
    }

    private fun initBottomSheet() {
        val bottomSheet = binding?.gesturesFrameLayout ?: return
        // Starting expanded with a zero peek height means a downward drag collapses the sheet
        // entirely instead of stopping at a peek.
        BottomSheetBehavior.from(bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            setPeekHeight(0, true)
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Progress goes from 0 when fully expanded to 1 once the sheet has slid 15%
                    // down, e.g. slideOffset 0.925 gives 0.5. The background alpha is interpolated
                    // from 1 toward 0 over that range, so it is fully faded early in the drag.
                    val progress = ((1f - slideOffset) / 0.15f).coerceIn(0f, 1f)
                    binding?.backgroundContainerView?.alpha = Interpolation.lerp(1.0f, 0.0f, progress)
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Collapsing closes the screen with animation, while settling back to
                        // expanded resumes story playback.
                        BottomSheetBehavior.STATE_COLLAPSED -> callbacks?.close(true)
                        BottomSheetBehavior.STATE_EXPANDED -> storiesPagerAdapter?.resumeStory()
                        else -> { /* no op */ }
                    }
                }
            })
        }
    }

    private fun initToolBarTextColorObservable() {
        // The processor lives as long as the fragment, so any earlier subscription is disposed
        // before subscribing again when the layout is rebuilt.
        toolbarTextColorDisposable?.dispose()

        // Debouncing runs on the computation scheduler, and results move to the main thread
        // because the status bar change touches the window.
        toolbarTextColorObservable
            .subscribeOn(Schedulers.computation())
            .debounce(DEFAULT_DEBOUNCE_DURATION_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Logger::e,
                onNext = { isDarkColor ->
                    if (isDarkColor) setWhiteStatusBarTextColor()
                    else setDefaultStatusBarTextColor()
                }
            ).also { toolbarTextColorDisposable = it }
    }

    private fun initViewPager(items: List<FeaturedItem>, currentPosition: Int) {
        storiesPagerAdapter = StoryPagerAdapter(this, items, defaultBackgroundColor)
        binding?.storiesViewPager?.adapter = storiesPagerAdapter

        // ViewPager2 holds its pages in an inner RecyclerView child, which is looked up to turn
        // off nested scrolling and to detect overscroll past the first or last page.
        val storiesViewPager = binding?.storiesViewPager?.children?.firstOrNull {
            it is RecyclerView
        } as? RecyclerView
        storiesViewPager?.isNestedScrollingEnabled = false
        // Edge overscroll passes closeOnEdge true, unlike the item callbacks further down, which
        // pass false.
        storiesViewPager?.addOverScrollListener(
            onPrevious = {
                presenter?.previousStory(
                    animate = false,
                    closeOnEdge = true
                )
            },
            onNext = {
                presenter?.nextStory(
                    animate = false,
                    closeOnEdge = true
                )
            }
        )

        binding?.storiesViewPager?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        // Idle resumes the story and re-enables swiping, which setSelectedStory
                        // turns off during animated moves; dragging or settling pauses the story.
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            storiesPagerAdapter?.resumeStory()
                            binding?.storiesViewPager?.isUserInputEnabled = true
                        }
                        else -> storiesPagerAdapter?.pauseStory()
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // The previous page's subscription is dropped first so its late colors cannot
                    // override the new page.
                    prevalentColorDisposable?.dispose()

                    storiesPagerAdapter?.setCurrentPosition(position)
                    // On error the default background color is used instead, so the status bar
                    // still gets a light/dark decision.
                    prevalentColorDisposable = storiesPagerAdapter?.getPrevalentColorObservable(position)
                        ?.subscribeBy(
                            onError = {
                                Logger.e(it)
                                updateBasedOnPrevalentColor(defaultBackgroundColor)
                            },
                            onNext = { color ->
                                updateBasedOnPrevalentColor(color)
                            }
                        )

                    presenter?.onStory(position, animate = true)
                }
            }
        )

        binding?.storiesViewPager?.setPageTransformer { page, position ->
            when {
                // When the pager is idle, pages rest flat and fully opaque regardless of position.
                storiesViewPager != null && storiesViewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE -> {
                    page.rotationY = 0f
                    page.alpha = 1f
                }
                // Pages more than one page width away are hidden.
                position > 1 || position < -1 -> {
                    page.alpha = 0f
                }
                else -> {
                    // Each page pivots on the edge it shares with its neighbour. For example,
                    // position -0.5 pivots at the right edge with -10° rotation and stays opaque,
                    // while position 0.5 pivots at the left edge with 10° rotation and alpha
                    // between 1 and 0.3.
                    page.apply {
                        pivotX = if (position < 0f) width.toFloat() else 0f
                        alpha = if (position < 0f) 1f else Interpolation.lerp(1.0f, 0.3f, position)
                        pivotY = height * 0.5f
                        rotationY = position * 20f
                    }
                }
            }
        }

        // The neighbouring page is kept laid out only when there is one.
        if (items.size > 1) binding?.storiesViewPager?.offscreenPageLimit = 1

        // The jump to the start position is not animated, and the adapter is also told the
        // position directly.
        binding?.storiesViewPager?.setCurrentItem(currentPosition, false)
        storiesPagerAdapter?.setCurrentPosition(currentPosition)
    }

    override fun getScreenType(): String = "popular_items_slideshow"

    private fun updateBasedOnPrevalentColor(colorToBeSet: Int) {
        // Luminance below 0.5 counts as dark. Black (0) gives white status bar text, while white
        // (1.0) keeps the default text color.
        val isDarkColor = ColorUtils.calculateLuminance(colorToBeSet) < 0.5
        toolbarTextColorObservable.onNext(isDarkColor)
    }

    // endRegion

    // ============================================================================
    // region CALLBACKS
    // ============================================================================

    override fun goToShopDetails(navigationAction: ShopFeaturedProductNavigationAction) {
        // The navigation event is posted first, and the close follows 100 ms later on the view's
        // queue; nothing is scheduled if the view is already gone.
        navigationAction.toEvent()?.let { EventBus.getDefault().post(it) }
        view?.postDelayed({
            callbacks?.close(animates = true)
        }, 100)
    }

    override fun goToProductDetails(navigationAction: ItemFeaturedProductNavigationAction) {
        navigationAction.toEvent()?.let { EventBus.getDefault().post(it) }
        view?.postDelayed({
            callbacks?.close(animates = true)
        }, 100)
    }

    // endRegion

    // ============================================================================
    // region VIEW
    // ============================================================================
    override val gesturesView: GesturesFrameLayout?
        get() = binding?.gesturesFrameLayout

    override fun close() {
        callbacks?.close(animates = false)
    }

    override fun setSelectedStory(position: Int, animated: Boolean) {
        binding?.storiesViewPager?.let {
            // Animated moves block swiping until the pager reports idle again.
            it.isUserInputEnabled = !animated
            it.setCurrentItem(position, animated)

            if (!animated) {
                // After a jump without animation, a transform is requested 50 ms later so the page
                // transformer reapplies its idle state to the new page.
                it.postDelayed({
                    it.requestTransform()
                }, 50)
            }
        }
    }

    override fun initStories(items: List<FeaturedItem>, position: Int) {
        initViewPager(items, position)
    }

    override fun resetCurrentStory(position: Int) {
        // The progress view is found by tag anywhere under the root view, and nothing happens if
        // no view carries that tag.
        val tag = getString(StringResources.tag_stories_progress_view)
        binding?.root?.findViewWithTag<StoriesProgressView>(tag)?.setSelectedStory(position, animate = true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both subscriptions are disposed in onDestroy, so they stay active across view recreation
        // until the fragment itself is destroyed.
        prevalentColorDisposable?.dispose()
        toolbarTextColorDisposable?.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so close requests arriving after detach do not reach the old host.
        callbacks = null
    }

    internal val defaultBackgroundColor: Int by lazy {
        // Falls back to white if there is no context on first access; being lazy, the first value
        // read is kept for the fragment's lifetime.
        context?.getThemeColor(ColorResources.colorAlwaysGreyDark) ?: Color.WHITE
    }
    // endRegion

    // ============================================================================
    // region Story Item Callbacks
    // ============================================================================

    override fun onShopClicked() {
        presenter?.onShopClicked()
    }

    override fun onAddToBasketClicked() {
        presenter?.onAddToBasketClicked()
    }

    override fun onNextStory(animated: Boolean) {
        // Moves driven by a story item pass closeOnEdge false, unlike overscroll at the pager
        // edges.
        presenter?.nextStory(animated, closeOnEdge = false)
    }

    override fun onPreviousStory(animated: Boolean) {
        presenter?.previousStory(animated, closeOnEdge = false)
    }

    override fun onCloseClicked() {
        callbacks?.close(animates = false)
    }

    override fun onStoriesCompleted() {
        presenter?.onStoriesCompleted()
    }

    // endRegion
}
