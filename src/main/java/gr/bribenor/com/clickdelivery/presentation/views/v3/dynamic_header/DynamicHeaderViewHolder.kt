/*
 * Holds an optional asset header in a list item: each bind sets its data and listener, and the
 * lifecycle start and stop calls drive its video playback. Each bind wraps that bind's callbacks
 * and media player pool in a new adapter that implements the header's listener. Render, swipe,
 * click, address and command events go to the callbacks, and player requests and releases go to
 * the pool. Cart quantity streams are not provided. When the item has no such header, bind only
 * runs the base bind.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header

import app.action.Command
import android.view.View
import app.cart3.MaxQuantityInfo
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.BaseStyledViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.LifecycleComponent
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import io.reactivex.rxjava3.core.Flowable
import app.search.model.MenuItem

class DynamicHeaderViewHolder(itemView: View) : BaseStyledViewHolder(itemView), LifecycleComponent {

    /**
     * findViewById gives null when the id is absent, and every use below is null-safe.
     */
    private val dynamicHeaderView: DynamicHeaderAssetView? = itemView.findViewById(ViewIds.view_dynamic_header_asset)

    fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?, mediaPlayerProvider: MediaPlayerPool?) {
        // The base bind runs first, then the header gets the same data model.
        super.bind(dataModel, callbacks)
        // The adapter captures the callbacks and pool passed to this bind.
        dynamicHeaderView?.setDataModel(dataModel, DynamicHeaderCallbackAdapter(callbacks, mediaPlayerProvider))
    }

    override fun start() {
        dynamicHeaderView?.start()
    }

    override fun stop() {
        dynamicHeaderView?.stop()
    }

    class DynamicHeaderCallbackAdapter(
        private val callbacks: ComponentCallbacks?,
        private val mediaPlayerProvider: MediaPlayerPool?
    ) : DynamicHeaderBaseView.DynamicHeaderListener {
        override fun onRender(uuid: String) {
            callbacks?.onRender(uuid)
        }

        override fun onSwipe(uuid: String) {
            callbacks?.onSwipe(uuid)
        }

        override fun onClick(uuid: String) {
            callbacks?.onClick(uuid)
        }

        override fun onAddressClicked() {
            callbacks?.onAddressClicked()
        }

        override fun executeCommand(command: Command) {
            callbacks?.executeCommand(command)
        }

        /**
         * Returns null, so no quantity stream is offered to the header.
         */
        override fun getFlowable(cartItem: MenuItem, position: Int): Flowable<MaxQuantityInfo>? {
            return null
        }

        override fun removeFlowable(cartItem: MenuItem, position: Int) {
        }

        /**
         * Hands the player with this id back to the pool; does nothing when no pool was given.
         */
        override fun onMediaPlayerClear(id: String) {
            mediaPlayerProvider?.freePlayer(id)
        }

        /**
         * Gives null when no pool was given.
         */
        override fun onMediaPlayerRequest(): MediaPlayerPool.PooledPlayer? {
            return mediaPlayerProvider?.requestPlayer()
        }
    }
}
