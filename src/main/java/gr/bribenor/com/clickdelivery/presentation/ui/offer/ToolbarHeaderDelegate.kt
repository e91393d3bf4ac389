package gr.bribenor.com.clickdelivery.presentation.ui.offer

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.checkIfMostlyDark
import gr.bribenor.com.clickdelivery.utils.extensions.setTransparentStatusBar
import gr.bribenor.com.clickdelivery.utils.extensions.statusBarHeight
import logging.Logger

/**
 * Toolbar of the offer details screen, written from OfferFragment's calls: the toolbar fades in
 * over the header as the list scrolls (over toolbarScrollFactorFor{Grid,List}InDp), the round back
 * button fades out, and the status bar icons turn light over a dark cover image.
 * Not the overlay ToolbarHeaderDelegate of base.delegates.toolbarHeader, which serves the lists.
 */
class ToolbarHeaderDelegate(private val fragment: Fragment, private val listener: Listener) {

    interface Listener {
        val circularBackButton: ImageView?
        val params: Params
        val recyclerView: RecyclerView?
        val rootView: ViewGroup?
        val statusBarSpace: View?
        val toolbar: CustomSimpleToolbar?
        val toolbarContainer: LinearLayout?
        val viewsToApplyStatusBarHeightPaddingTop: List<View>
    }

    data class Params(
        val hasCoverImage: Boolean,
        val isGrid: Boolean,
        val shouldShowPrice: Boolean,
        val toolbarScrollFactorForGridInDp: Int,
        val toolbarScrollFactorForListInDp: Int,
        val isNightModeOn: Boolean
    )

    private var isHeaderDark = false
    private var isToolbarShown = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateToolbar(recyclerView)
        }
    }

    fun initialize() {
        listener.statusBarSpace?.layoutParams?.height = statusBarHeight
        listener.viewsToApplyStatusBarHeightPaddingTop.forEach { it.applyStatusBarTopPadding() }
    }

    /**
     * Called for each new adapter; the scroll listener is added once.
     */
    fun setupRecyclerView(isGrid: Boolean) {
        listener.recyclerView?.apply {
            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
            updateToolbar(this, isGrid)
        }
    }

    fun adjustStatusBarTextColor(bitmap: Bitmap?) {
        bitmap ?: return
        bitmap.checkIfMostlyDark(statusBarHeight.coerceAtLeast(1)).subscribe({ isDark ->
            isHeaderDark = isDark
            checkStatusBarTextColor()
        }, Logger::e)
    }

    /**
     * Light icons only while the header shows a dark cover image; otherwise the default for the
     * night mode.
     */
    fun checkStatusBarTextColor() {
        val activity = fragment.activity ?: return
        val params = listener.params
        if (params.hasCoverImage && isHeaderDark && !isToolbarShown && !params.isNightModeOn) {
            activity.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            activity.setTransparentStatusBar()
        }
    }

    private fun updateToolbar(recyclerView: RecyclerView, isGrid: Boolean = listener.params.isGrid) {
        val params = listener.params
        val factorDp = if (isGrid) params.toolbarScrollFactorForGridInDp else params.toolbarScrollFactorForListInDp
        // Without a cover image there is nothing to fade over, so the toolbar shows at once.
        val progress = if (params.hasCoverImage || isGrid) {
            (recyclerView.computeVerticalScrollOffset().toFloat() / AppUtils.convertDpToPixel(factorDp)).coerceIn(0f, 1f)
        } else 1f
        listener.toolbarContainer?.alpha = progress
        listener.circularBackButton?.alpha = 1f - progress
        listener.toolbar?.setEndTitleVisibility(params.shouldShowPrice || progress == 1f)
        val shown = progress == 1f
        if (shown != isToolbarShown) {
            isToolbarShown = shown
            checkStatusBarTextColor()
        }
    }
}
