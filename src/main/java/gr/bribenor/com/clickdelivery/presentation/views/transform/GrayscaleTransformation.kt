/*
 * Glide transformation that redraws an image in grayscale at its own size and pixel config,
 * ignoring outWidth and outHeight. The ID string feeds equality, hashCode and the disk cache key,
 * so it must change if the output changes.
 */
package gr.bribenor.com.clickdelivery.presentation.views.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GrayscaleTransformation : BitmapTransformation() {

    override fun equals(other: Any?) = other is GrayscaleTransformation

    override fun hashCode() = ID.hashCode()

    override fun toString() = "GrayscaleTransformation()"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val config = toTransform.config
        val bitmap = pool.get(toTransform.width, toTransform.height, config)
        val canvas = Canvas(bitmap)
        val saturation = ColorMatrix()
        // Zero saturation makes the color matrix turn each pixel's RGB into a single gray value
        // and leaves alpha as it is.
        saturation.setSaturation(0f)
        val paint = Paint().apply {
            isAntiAlias = true
            colorFilter = ColorMatrixColorFilter(saturation)
        }

        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    companion object {
        private const val ID = "gr.bribenor.com.clickdelivery.presentation.views.transform.GrayscaleTransformation"
    }
}
