/*
 * Supplies a plain, empty Android View as the asset for a colour background; each inflate creates
 * a fresh View, and an update leaves it unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import android.content.Context
import android.view.View
import app.media.Background
import gr.bribenor.com.clickdelivery.video.MediaPlayerCallback

class BlankAssetFactory(val dataModel: Background.Color) : Asset {

    override fun getViewType(): Class<View> = View::class.java

    override fun inflateView(context: Context, params: Asset.Params, callbacks: MediaPlayerCallback?): View {
        return View(context)
    }

    override fun updateView(view: View) {
    }

}
