package gr.bribenor.com.clickdelivery.presentation.views.v3.common

import androidx.viewpager2.widget.ViewPager2

/**
 * Controller that manages carousel paging behavior using an app-level [CarouselDotsView].
 */
class CarouselPagerController(
    private val viewPager: ViewPager2,
    private val dotsView: CarouselDotsView,
    private val itemCount: Int,
    private val onSelected: (Int) -> Unit = {}
) {
    // Nullable so that clear can drop it. After clear the controller never registers it again.
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                dotsView.selectDot(position)
                onSelected(position)
            }
        }

    init {
        setup()
    }

    private fun setup() {
        // 5 items give 3, and 2 items give 2. ViewPager2 rejects a limit of 0, because the limit
        // must be positive or its default constant, so no items keep the default.
        viewPager.offscreenPageLimit = if (itemCount > 2) 3 else if (itemCount > 0) itemCount else ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        onPageChangeCallback?.let {
            viewPager.registerOnPageChangeCallback(it)
        }

        dotsView.setDotCount(itemCount)
        dotsView.selectDot(position = 0)
    }

    fun clear() {
        onPageChangeCallback?.let {
            viewPager.unregisterOnPageChangeCallback(it)
        }
        // A second clear leaves the pager untouched.
        onPageChangeCallback = null
        dotsView.clearDots()
    }
}
