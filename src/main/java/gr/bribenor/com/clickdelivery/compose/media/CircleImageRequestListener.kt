package gr.bribenor.com.clickdelivery.compose.media

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import n5.j_2

/**
 * Forwards Glide's outcome to the optional callback. A null callback turns both hooks into no-ops.
 */
internal class CircleImageRequestListener(private val listener: ImageLoadCallback?): RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: j_2<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        listener?.onLoadFailed()

        // Returning false lets Glide go on and show the error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: j_2<Drawable>,
        dataSource: W4.a_2,
        isFirstResource: Boolean,
    ): Boolean {
        listener?.onResourceReady(resource)

        return false
    }
}
