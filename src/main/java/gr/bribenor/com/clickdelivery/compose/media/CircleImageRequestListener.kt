/*
 * Passes Glide's success and failure events for circular image loads on to an optional
 * ImageLoadCallback; with a null callback both events are no-ops.
 */
package gr.bribenor.com.clickdelivery.compose.media

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
internal class CircleImageRequestListener(private val listener: ImageLoadCallback?): RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        listener?.onLoadFailed()

        // Returning false lets Glide still show the error drawable itself, so the callback only
        // observes the failure.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        listener?.onResourceReady(resource)

        // False lets Glide set the resource on the target as usual.
        return false
    }
}
