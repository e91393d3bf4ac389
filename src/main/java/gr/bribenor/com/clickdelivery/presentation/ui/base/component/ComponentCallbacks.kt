/*
 * Declares the callbacks that UI components use to send commands and user signals (clicks, swipes,
 * renders, scrolling, tooltips, visibility, empty state) to their host. The same object provides
 * per-item quantity flowables and shop carousel data. executeCommand, onClick, onSwipe, onRender
 * and the two flowable methods have no body, so implementers must supply them. The other signals
 * default to no-ops.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.action.Command
import app.cart3.MaxQuantityInfo
import app.search.model.MenuItem

import com.bribenor.domain.usecase.ItemFlowableProvider

import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo

import io.reactivex.rxjava3.core.Flowable

import product.PopularProduct

import shop.ShopCarouselProvider

interface ComponentCallbacks : ItemFlowableProvider, ShopCarouselProvider {

    // Command signals
    fun executeCommand(command: Command)

    // Signals
    fun onScreenVisibilityChanged(visible: Boolean) {}
    fun onClick(uuid: String)
    fun onSwipe(uuid: String)
    fun onScrollStateChange(recyclerView: RecyclerView) {}
    fun onTooltip(tooltipInfo: TooltipInfo, anchorView: View) {}
    fun onPositionChanged(uuid: String, position: Int) {}
    fun onAddressClicked() {}
    fun onSearchClicked() {}
    fun onUserAccountClicked() {}
    fun onEmptyState(empty: Boolean) {}

    /**
     * Redeclared without a body, so any class implementing this interface has to provide both
     * flowable methods itself.
     */
    override fun getFlowable(cartItem: MenuItem, position: Int): Flowable<MaxQuantityInfo>?
    override fun removeFlowable(cartItem: MenuItem, position: Int)

    fun onRender(uuid: String)

    // Shop carousel callbacks
    override fun loadShopCarouselItems() {
        // The three carousel overrides only call the ShopCarouselProvider defaults.
        super.loadShopCarouselItems()
    }

    override fun getShopCarouselFlowable(shopId: Long?): Flowable<List<PopularProduct>> {
        return super.getShopCarouselFlowable(shopId)
    }

    override fun removeShopCarouselFlowable(shopId: Long?) {
        super.removeShopCarouselFlowable(shopId)
    }

}
