/*
 * Rasterises a drawable, by default the map marker, into an ARGB_8888 bitmap at the drawable's
 * intrinsic size.
 */
package gr.bribenor.com.clickdelivery.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import gr.bribenor.com.clickdelivery.Drawables

object VectorBitmapUtils {

    fun getBitmapFromVectorDrawable(
        context: Context,
        drawableId: Int = Drawables.ic_map_marker,
    ): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        // If the drawable cannot be loaded, both width and height become 0.
        val width = drawable?.intrinsicWidth ?: 0
        val height = drawable?.intrinsicHeight ?: 0

        // The bounds match the bitmap size, so the drawable fills the whole canvas.
        drawable?.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        drawable?.draw(canvas)

        return bitmap
    }

}
