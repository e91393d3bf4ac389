/*
 * Shows the items of one offer tier in a bottom sheet and passes the picked product, the uuid the
 * sheet was opened with and an add flag to a callback. newInstance puts the tier, selected code
 * and uuid into the arguments and sets the callback straight on the instance. onViewCreated reads
 * them back and closes the sheet if any is missing. In full-screen mode the title moves to the
 * toolbar and the nested scroll view scrolls the item list to the top, with a spacer below the
 * content so that offset can be reached. Leaving full-screen mode shows the title again and
 * scrolls back to the top.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.offer.bottom_sheet

import app.cart3.ShopViewType
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BottomSheetFragment
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.getTotalScrollRange
import offer.OfferTier
import product.Product
import app.ui.binding.OfferTierItemBinding

class OfferTierBottomSheet : BottomSheetFragment<OfferTierItemBinding>(), BottomSheetFragment.BottomSheetListener {

    private var offerTier: OfferTier? = null
    private var onOfferSelected: ((Product, String, Boolean) -> Unit)? = null
    private var selectedCode: String? = null
    private var uuid: String? = null

    /**
     * Set after the first full-screen switch. The first switch jumps straight to the list, and
     * every later one animates.
     */
    private var initialFullScreen = false

    override fun inflate(inflater: LayoutInflater) = OfferTierItemBinding.inflate(inflater)

    override val contentMatchParent: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        val offerTier = this.offerTier
        // The callback is kept only in memory and not in the arguments, so a sheet rebuilt from
        // saved state finds it null and closes itself here.
        if (offerTier == null || onOfferSelected == null || selectedCode == null || uuid == null) {
            dismissAllowingStateLoss()
            return
        }

        // An empty tier title falls back to the generic choose string.
        binding?.offerTierTitleBottomSheet?.setTranslatableText(offerTier.title.ifEmpty {
            getString(StringResources.offer_tier_choose)
        })
        setAdapter()
        // Registers this sheet so onFullScreenModeChange is called when the sheet enters or leaves
        // full-screen mode.
        setBottomSheetListener(this)
    }

    override fun onFullScreenModeChange(fullScreen: Boolean) {
        if (fullScreen) {
            checkScrollRanges()
            // The title shown in the toolbar is copied from the sheet's own title view, and is
            // empty if that view has no text.
            val title = binding?.offerTierTitleBottomSheet?.text?.toString() ?: ""

            setToolbarTitle(title)
            binding?.offerTierTitleBottomSheet?.visibility = View.INVISIBLE
            binding?.divider?.visibility = View.INVISIBLE
            // Posted so the scroll runs after the layout pass that applies the hidden title and
            // divider.
            binding?.offerTierNestedScrollView?.post {
                if (!initialFullScreen) {
                    binding?.offerTierNestedScrollView?.scrollTo(0, getScrollOffset())
                    initialFullScreen = true
                } else {
                    binding?.offerTierNestedScrollView?.smoothScrollTo(0, getScrollOffset())
                }
            }
        } else {
            binding?.run {
                offerTierTitleBottomSheet.visibility = View.VISIBLE
                divider.visibility = View.VISIBLE
                offerTierNestedScrollView.post {
                    offerTierNestedScrollView.scrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Sizes bottomSpaceView so the scroll view can reach getScrollOffset(). For example, a scroll
     * range of 300 px and an offset of 420 px give a 120 px spacer, while a range of 500 px hides
     * the spacer.
     */
    private fun checkScrollRanges() {
        val scrollView = binding?.offerTierNestedScrollView ?: return

        // Asks for a fresh layout. If one is still pending, the measurement waits for the listener
        // below instead of using stale sizes.
        scrollView.requestLayout()

        if (scrollView.isLaidOut && !scrollView.isLayoutRequested) {
            val totalScrollRange = scrollView.getTotalScrollRange()
            val scrollOffset = getScrollOffset()

            if (totalScrollRange >= scrollOffset) {
                binding?.bottomSpaceView?.visibility = View.GONE
            } else {
                binding?.bottomSpaceView?.apply {
                    layoutParams?.height = scrollOffset - totalScrollRange
                    visibility = View.VISIBLE
                }
            }
        } else {
            // A one-shot listener that removes itself first, so later layout changes don't resize
            // the spacer again.
            scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view?.removeOnLayoutChangeListener(this)

                    val totalScrollRange = scrollView.getTotalScrollRange()
                    val scrollOffset = getScrollOffset()

                    if (totalScrollRange >= scrollOffset) {
                        binding?.bottomSpaceView?.visibility = View.GONE
                    } else {
                        binding?.bottomSpaceView?.apply {
                            layoutParams?.height = scrollOffset - totalScrollRange
                            visibility = View.VISIBLE
                        }
                    }
                }
            })
        }
    }

    /**
     * Top of the item list within the scroll content, plus the generic spacing; 0 when the list is not available.
     */
    private fun getScrollOffset(): Int {
        var offset = 0
        val itemRecyclerView = binding?.offerItemRecyclerView
        if (itemRecyclerView != null) {
            val bounds = Rect()
            itemRecyclerView.getDrawingRect(bounds)
            // Maps the list's rect from its own coordinates into the container's, so bounds.top
            // becomes the list's vertical position inside the scroll content.
            binding?.offerContainerLinearLayout?.offsetDescendantRectToMyCoords(itemRecyclerView, bounds)
            offset = bounds.top + resources.getDimensionPixelSize(DimensionResourceIds.generic_spacing)
        }
        Logger.debug("MenuItemTierBottomSheet > getScrollOffset > offset = $offset")
        return offset
    }

    /**
     * If there are no arguments, the fields are left unchanged and stay null, so the check in
     * onViewCreated closes the sheet.
     */
    private fun readArguments() {
        arguments?.let { arguments ->
            offerTier = arguments.getParcelable(ARGS_OFFER_TIER)
            selectedCode = arguments.getString(ARGS_SELECTED_CODE)
            uuid = arguments.getString(ARGS_UUID)
        }
    }

    private fun setAdapter() {
        // Each required value is checked again here, and the list is left without an adapter if
        // any is missing.
        val safeOfferTier = offerTier ?: return
        val safeSelectedCode = selectedCode ?: return
        val safeUUID = uuid ?: return
        val offerItemRecyclerView = binding?.offerItemRecyclerView ?: return

        offerItemRecyclerView.run {
            layoutManager = LinearLayoutManager(this.context)

            val viewingShop = CartManager.getInstance().viewingShop
            // Grid mode is on only when the cart's viewing shop uses the GRID view type. With no
            // viewing shop the comparison is false and the list mode is used.
            adapter = OfferTierAdapter(
                items = safeOfferTier.items,
                selectedCode = safeSelectedCode,
                isInGridMode = viewingShop?.info?.view?.type == ShopViewType.GRID,
                onItemSelected = { product, add ->
                    onOfferSelected?.invoke(product, safeUUID, add)
                    onSafeDismiss()
                }
            )

            // Once the list stops scrolling, the outer scroll view is pulled back down to the list
            // if it sits above it. For example, scrollY 100 against an offset of 420 smoothly
            // scrolls to 420.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val offerTierNestedScrollView = binding?.offerTierNestedScrollView
                        if (offerTierNestedScrollView != null) {
                            // getScrollOffset() is called again inside the post, so the target
                            // reflects the layout at the time the scroll runs.
                            if (offerTierNestedScrollView.scrollY < getScrollOffset()) {
                                offerTierNestedScrollView.post {
                                    offerTierNestedScrollView.smoothScrollTo(0, getScrollOffset())
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    companion object {
        private const val ARGS_OFFER_TIER = "args_offer_tier"
        private const val ARGS_SELECTED_CODE = "args_selected_code"
        private const val ARGS_UUID = "args_uuid"

        /**
         * The only shown way to build the sheet. Tier, code and uuid go into the Bundle, and the
         * callback is set on the fragment field.
         */
        fun newInstance(
            offerTier: OfferTier,
            selectedCode: String,
            uuid: String,
            onOfferSelected: ((Product, String, Boolean) -> Unit)?
        ) = OfferTierBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_OFFER_TIER, offerTier)
                putString(ARGS_SELECTED_CODE, selectedCode)
                putString(ARGS_UUID, uuid)
            }
            // The lambda can't be put in a Bundle, so it does not survive the fragment being
            // recreated.
            this.onOfferSelected = onOfferSelected
        }
    }
}
