/*
 * Turns a Background.Image into an ImageAssetView. inflateView builds a new view, gives it the
 * params and then this image; updateView puts this image on a view that already exists.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.view.View
import app.media.Background
import gr.bribenor.com.clickdelivery.video.MediaPlayerCallback

class ImageAssetFactory(val dataModel: Background.Image) : Asset {

    override fun getViewType(): Class<ImageAssetView> = ImageAssetView::class.java

    override fun inflateView(context: Context, params: Asset.Params, callbacks: MediaPlayerCallback?): View =
        ImageAssetView(context).apply {
            setParams(params)
            setDataModel(dataModel)
        }

    /**
     * A view of any other class is left unchanged, because as? yields null for it.
     */
    override fun updateView(view: View) {
        (view as? ImageAssetView)?.setDataModel(dataModel)
    }

}
