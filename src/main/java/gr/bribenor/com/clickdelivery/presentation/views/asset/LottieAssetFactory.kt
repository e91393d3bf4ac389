/*
 * Turns a Background.Lottie into a LottieAssetView. inflateView builds a new view, gives it the
 * params and then this animation; updateView puts this animation on a view that already exists.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.view.View
import app.media.Background
import gr.bribenor.com.clickdelivery.video.MediaPlayerCallback

class LottieAssetFactory(val dataModel: Background.Lottie) : Asset {

    override fun getViewType(): Class<LottieAssetView> = LottieAssetView::class.java

    override fun inflateView(context: Context, params: Asset.Params, callbacks: MediaPlayerCallback?): View =
        LottieAssetView(context).apply {
            setParams(params)
            setDataModel(dataModel)
        }

    /**
     * A view of any other class is left unchanged, because as? yields null for it.
     */
    override fun updateView(view: View) {
        (view as? LottieAssetView)?.setDataModel(dataModel)
    }

}
