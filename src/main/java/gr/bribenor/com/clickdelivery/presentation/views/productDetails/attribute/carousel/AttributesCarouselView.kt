/*
 * Shows product media in a paged carousel with page dots, creating the adapter on first use and
 * reusing it on later data updates. setDataModel ignores null or empty asset lists, which leaves
 * the previous content in place. clear detaches the adapter and the dots, then empties the old
 * adapter. Each setup builds a new CarouselPagerController whose page-change callback forwards
 * swipes to Callbacks.onSwiped, except for the very first event.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.carousel

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CarouselAttributesBinding
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.CarouselPagerController
import app.media.Background

class AttributesCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface Callbacks {
        fun onVideoClicked(videoUrl: String?)
        fun onImageClicked(imageUrl: String?, imageView: ImageView)
        fun onSwiped()
        fun onBitmapLoaded(bitmap: Bitmap?)
    }

    data class DataModel(
        val assets: List<Background>? = null
    )

    private var carouselDelegate: CarouselPagerController? = null
    /**
     * Starts true so the first page-change event is not reported as a swipe. clear does not reset
     * it, so it stays false for the rest of this view's life.
     */
    private var skipFirstSwipeEvent = true
    private val binding = CarouselAttributesBinding.inflate(LayoutInflater.from(context), this)

    private fun setupViewPager(assets: List<Background>, callbacks: Callbacks) {
        if (binding.viewPager.adapter == null) {
            binding.viewPager.adapter = AttributesCarouselAdapter(context, assets, callbacks)
        } else {
            (binding.viewPager.adapter as AttributesCarouselAdapter).updateAssets(assets)
            // The reused adapter gets the new list, and the pager jumps back to the first page
            // without animation.
            binding.viewPager.setCurrentItem(0, false)
        }

        carouselDelegate =
            CarouselPagerController(viewPager = binding.viewPager, dotsView = binding.dotView, assets.size) {
                if (!skipFirstSwipeEvent) {
                    callbacks.onSwiped()
                }
                skipFirstSwipeEvent = false
            }
    }

    fun clear() {
        carouselDelegate?.clear()
        carouselDelegate = null
        val oldAdapter = binding.viewPager.adapter
        // Detaching first means the old adapter's later refresh no longer reaches the pager. The
        // next setDataModel then creates a new adapter.
        binding.viewPager.adapter = null

        binding.dotView.clearDots()
        oldAdapter.let { adapter ->
            if (adapter is AttributesCarouselAdapter) {
                adapter.clearAssets()
            }
        }
    }

    fun setDataModel(dataModel: DataModel, callbacks: Callbacks) {
        if (!dataModel.assets.isNullOrEmpty()) {
            setupViewPager(dataModel.assets, callbacks)
        }
    }
}
