/*
 * Shows one featured product as a timed story page: the shop logo and name, a cover image, the
 * product's name, description and price, and a progress bar for all the stories. `newInstance`
 * packs the item, its index, the story count and a fallback color into the arguments, and lazy
 * fields read them back. The parent fragment supplies `Callbacks`, which handle navigation, clicks
 * and the shared gesture view. When the page becomes visible it takes over the gestures and starts
 * its timer; when hidden it pauses. After the cover loads, its average color tints the background,
 * sets the text contrast and is replayed through `prevalentColorObservable`.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.story.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import app.ui.binding.ProductStoryItemBinding
import logging.Logger
import featured.FeaturedItem
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseBindingFragment
import gr.bribenor.com.clickdelivery.presentation.views.gestures.GesturesFrameLayout
import gr.bribenor.com.clickdelivery.presentation.views.story.StoriesProgressView
import gr.bribenor.com.clickdelivery.utils.extensions.getAverageColor
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.isAccessibilityEnabled
import gr.bribenor.com.clickdelivery.utils.extensions.setProductPrice
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import gr.bribenor.com.clickdelivery.utils.media.loadCircleImage
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.ReplaySubject
import theme.ThemeHelper

class ProductStoryItemFragment : BaseBindingFragment<ProductStoryItemBinding>() {

    companion object {
        /**
         * Bundle keys written by newInstance and read back by the lazy argument fields below.
         */
        private const val ARGS_ITEM = "args_item"
        private const val ARGS_POSITION = "args_position"
        private const val ARGS_TOTAL_STORIES = "args_total_stories"
        private const val ARGS_DEFAULT_BG_COLOR = "args_default_bg_color"

        /**
         * startStory uses the longer duration when accessibility is enabled, giving 20 s per story
         * instead of 5 s.
         */
        private const val DEFAULT_STORY_DURATION_MILLIS = 5000L
        private const val DEFAULT_STORY_DURATION_ACCESSIBILITY_MILLIS = 20000L

        fun newInstance(
            item: FeaturedItem,
            position: Int,
            totalStories: Int,
            defaultBackgroundColor: Int
        ): ProductStoryItemFragment {
            val fragment = ProductStoryItemFragment()
            // Putting the values in the fragment arguments, rather than in fields, lets the
            // framework restore them when it recreates the fragment.
            fragment.arguments = Bundle().apply {
                putParcelable(ARGS_ITEM, item)
                putInt(ARGS_POSITION, position)
                putInt(ARGS_TOTAL_STORIES, totalStories)
                putInt(ARGS_DEFAULT_BG_COLOR, defaultBackgroundColor)
            }
            return fragment
        }
    }

    /**
     * Set in onCreate and cleared in onDestroy. Every use is a safe call, so navigation and clicks
     * do nothing while it is null.
     */
    private var callbacks: Callbacks? = null
    /**
     * Holds the average-color computation started when the cover image loads, so onDestroy can
     * dispose it.
     */
    private var prevalentColorDisposable: Disposable? = null

    /**
     * Read once on first access. If it is null, initLayout binds nothing and no color is ever
     * emitted.
     */
    private val item: FeaturedItem? by lazy { arguments?.getParcelable(ARGS_ITEM) }

    /**
     * Falls back to index 0 and a count of 1 when the arguments are missing.
     */
    private val position by lazy { arguments?.getInt(ARGS_POSITION, 0) ?: 0 }
    private val totalStories by lazy { arguments?.getInt(ARGS_TOTAL_STORIES, 1) ?: 1 }
    internal val defaultBackgroundColor by lazy { arguments?.getInt(ARGS_DEFAULT_BG_COLOR, Color.WHITE) ?: Color.WHITE }

    /**
     * Evaluated once, on first use in startStory. If the context is null at that moment, the value
     * stays false for the fragment's whole life.
     */
    private val isAccessibilityEnabled by lazy {
        context?.isAccessibilityEnabled() ?: false
    }

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewFullScreen(true)
        // The safe cast gives null when the parent does not implement Callbacks, instead of
        // throwing.
        callbacks = parentFragment as? Callbacks
    }

    override fun onDestroyView() {
        // The progress bar is destroyed before the base class tears down the view, while the
        // binding is still reachable.
        binding?.storiesProgressView?.destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        prevalentColorDisposable?.dispose()
        callbacks = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLayout()
    }

    /**
     * Menu visibility is used as the page-shown signal. Each time the page is shown, it moves
     * accessibility focus to the content, re-registers the gesture listener on the parent's shared
     * view and restarts the timer.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            binding?.contentContainerConstraintLayout?.apply {
                performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
            initGestures()
            startStory()
        } else {
            // Resets the parent view's rotationY and alpha to neutral values, so a hidden page is
            // not left rotated or faded.
            view?.parent?.let {
                (it as? View)?.apply {
                    rotationY = 0f
                    alpha = 1f
                }
            }
            // Rewinds the bar to this page's own index, so the story starts over the next time the
            // page is shown.
            binding?.storiesProgressView?.setSelectedStory(position, false)
            pauseStory()
        }
    }
    // endregion

    // region inflate view binding
    override fun inflateViewBinding(inflater: LayoutInflater, group: ViewGroup?): ProductStoryItemBinding {
        return ProductStoryItemBinding.inflate(inflater, group, false)
    }
    // endregion

    // region screen type
    override fun getScreenType(): String = "popular_items_slideshow"
    // endregion

    // region init layout
    @SuppressLint("ClickableViewAccessibility")
    private fun initGestures() {
        // The gestures view belongs to the parent, and each visible page installs its own listener
        // on it. Pressing pauses the timer and lifting resumes it.
        callbacks?.gesturesView?.listenForGestures(object : GesturesFrameLayout.CustomOnGesturesListener() {
            override fun onDown(event: MotionEvent): Boolean {
                pauseStory()
                return super.onDown(event)
            }

            override fun onUp(event: MotionEvent): Boolean {
                resumeStory()
                return super.onUp(event)
            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                resumeStory()

                val view = callbacks?.gesturesView
                // Falls back to width 0 when the view is missing. Then only taps at x ≤ 0 count as
                // going back.
                val width = view?.measuredWidth ?: 0
                val x = event.x
                val y = event.y
                // Taps on the shop info, close or add button are left to those views' own click
                // handlers, so they do not also change the story.
                if (shouldIgnoreMotionEvent(x.toInt(), y.toInt()))
                    return super.onSingleTapUp(event)

                // Taps on the left part of the screen go back, the rest go forward
                if (x <= width * 0.35) {
                    // `false` marks navigation started by the user; the timer's listener passes
                    // `true`.
                    callbacks?.onPreviousStory(false)
                } else {
                    callbacks?.onNextStory(false)
                }
                return super.onSingleTapUp(event)
            }
        })
    }

    private fun initLayout() {
        initStatusBarSpace()

        item?.let { item ->
            binding?.storiesProgressView?.let {
                it.setStoriesCount(totalStories)
                it.setSelectedStory(position, false)
            }
            binding?.shopLogoImageView?.let {
                it.loadCircleImage(
                    url = item.logoUrl,
                    false,
                    blurHash = item.logoBlurHash
                )
            }
            binding?.shopNameTextView?.text = item.restaurantName
            binding?.shopInfoContainer?.let {
                it.singleClick {
                    callbacks?.onShopClicked()
                }
            }
            binding?.closeImageView?.let {
                it.singleClick {
                    binding?.storiesProgressView?.destroy()
                    callbacks?.onCloseClicked()
                }
            }
            // Every outcome of the image load ends in exactly one color being applied and emitted:
            // the average color, or the default when the average fails, the drawable is not a
            // bitmap, or loading fails.
            binding?.productImageView?.let { imageView ->
                imageView.loadRectImage(url = item.coverUrl, false, blurHash = item.coverBlurHash, listener = object : ImageLoadCallback {
                    override fun onResourceReady(drawable: Drawable) {
                        val bitmap = (drawable as? BitmapDrawable)?.bitmap
                        // When the drawable is not a BitmapDrawable, or has no bitmap, the default
                        // color is used directly instead of computing an average.
                        val prevalentColorSingle = bitmap?.getAverageColor(defaultBackgroundColor) ?: Single.just(defaultBackgroundColor)
                        prevalentColorDisposable = prevalentColorSingle.subscribeBy(
                            onSuccess = {
                                updateBasedOnBackgroundLuminance(it)
                                prevalentColorSubject.onNext(it)
                            },
                            onError = {
                                Logger.error(it)
                                updateBasedOnBackgroundLuminance(defaultBackgroundColor)
                                prevalentColorSubject.onNext(defaultBackgroundColor)
                            }
                        )
                    }

                    override fun onLoadFailed() {
                        updateBasedOnBackgroundLuminance(defaultBackgroundColor)
                        prevalentColorSubject.onNext(defaultBackgroundColor)
                    }
                })
            }

            binding?.let { binding ->
                binding.productNameTextView.text = item.productName
                binding.productDescriptionTextView.text = item.productDescription
                binding.productPriceTextView.setProductPrice(item.price)

                binding.addButton.singleClick {
                    callbacks?.onAddToBasketClicked()
                }
            }
        }
    }

    private fun initStatusBarSpace() {
        // getStatusBarHeight needs an attached activity, so the spacer keeps its layout height
        // until one exists.
        if (activity != null)
            setToolbarHeight(getStatusBarHeight())
    }

    private fun setToolbarHeight(height: Int) {
        binding?.statusBarSpace?.layoutParams?.height = height
    }

    private fun shouldIgnoreMotionEvent(x: Int, y: Int): Boolean {
        // A single Rect is reused for all three checks. getHitRect overwrites it each time, so
        // earlier results do not carry over.
        val hitRect = Rect()
        binding?.shopInfoContainer?.getHitRect(hitRect)
        if (hitRect.contains(x, y))
            return true

        binding?.closeImageView?.getHitRect(hitRect)
        if (hitRect.contains(x, y))
            return true

        binding?.addButton?.getHitRect(hitRect)
        if (hitRect.contains(x, y))
            return true

        return false
    }

    private fun startStory() {
        // Pausing first stops any running timer before the count, duration and listener are reset.
        // Then startStories begins at this page's index.
        pauseStory()
        binding?.storiesProgressView?.let {
            it.setStoriesCount(totalStories)
            it.setStoryDuration(if (isAccessibilityEnabled) DEFAULT_STORY_DURATION_ACCESSIBILITY_MILLIS else DEFAULT_STORY_DURATION_MILLIS)
            it.setStoriesListener(object : StoriesProgressView.StoriesListener {
                override fun onNext() {
                    // Each listener event pauses this page's timer before the parent moves on, so
                    // the page left behind does not keep advancing.
                    pauseStory()
                    callbacks?.onNextStory(true)
                }

                override fun onPrev() {
                    pauseStory()
                    callbacks?.onPreviousStory(true)
                }

                override fun onComplete() {
                    pauseStory()
                    callbacks?.onStoriesCompleted()
                }
            })
            it.startStories(position)
        }
    }
    // endregion

    fun pauseStory() {
        binding?.storiesProgressView?.pause()
    }

    fun resumeStory() {
        binding?.storiesProgressView?.resume()
    }

    internal fun updateBasedOnBackgroundLuminance(@ColorInt color: Int) {
        context?.let { context ->
            val isDarkBackground = ColorUtils.calculateLuminance(color) < 0.5
            val textColor = with(ThemeHelper) {
                if (isDarkBackground) context.getThemeColor(R.attr.colorAlwaysWhite) else context.getThemeColor(R.attr.colorAlwaysGreyDarker)
            }
            binding?.let { binding ->
                binding.backgroundView.setBackgroundColor(color)
                binding.shopNameTextView.setTextColor(textColor)
                binding.productNameTextView.setTextColor(textColor)
                binding.productDescriptionTextView.setTextColor(textColor)
                binding.productPriceTextView.setTextColor(textColor)
                // setTintColor takes the theme attribute itself, not the color already resolved
                // for the text.
                binding.closeImageView.setTintColor(if (isDarkBackground) R.attr.colorAlwaysWhite else R.attr.colorAlwaysGreyDarker)
            }
        }
    }

    /**
     * Keeps only the latest color, so a subscriber that joins late still gets it. Because this is
     * a property initializer, it runs during construction, before any image callback can call
     * onNext.
     */
    private val prevalentColorSubject = ReplaySubject.createWithSize<Int>(1)

    /**
     * Exposed as a plain Observable, so outside code can subscribe but cannot push values.
     */
    val prevalentColorObservable: Observable<Int>
        get() = prevalentColorSubject

    /**
     * Must be implemented by the parent fragment, because onCreate looks only at parentFragment.
     */
    interface Callbacks {
        val gesturesView: GesturesFrameLayout?
        fun onPreviousStory(forced: Boolean)
        fun onNextStory(forced: Boolean)
        fun onShopClicked()
        fun onAddToBasketClicked()
        fun onStoriesCompleted()
        fun onCloseClicked()
    }
}
