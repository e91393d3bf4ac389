/*
 * Wraps an animated view as a no-argument function that starts its animation when invoked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.thankyou.state.accepted

import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView

class PlayAnimationAction(private val view: AnimatedAssetView) : () -> Unit {
    override fun invoke() {
        view.playAnimation()
    }
}
