/*
 * Builds a VideoAssetView for a video background, setting the player callbacks before the data
 * model, and on update re-applies the same model to an existing view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.view.View
import app.media.Background
import gr.bribenor.com.clickdelivery.video.MediaPlayerCallback

class VideoAssetFactory(val dataModel: Background.Video) : Asset {

    override fun getViewType(): Class<VideoAssetView> = VideoAssetView::class.java

    override fun inflateView(context: Context, params: Asset.Params, callbacks: MediaPlayerCallback?): View =
        VideoAssetView(context).apply {
            setCallBacks(callbacks)
            setDataModel(dataModel)
        }

    /**
     * The safe cast makes an update on any view other than a VideoAssetView do nothing.
     */
    override fun updateView(view: View) {
        (view as? VideoAssetView)?.setDataModel(dataModel)
    }

}
