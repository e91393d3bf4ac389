/*
 * Glide transformation that trims an image to the smallest rectangle holding all of its non-white
 * pixels. transform reads every pixel into one array, scans it for the bounding box, then copies
 * that box into a bitmap from the pool. outWidth and outHeight are not used.
 */
package gr.bribenor.com.clickdelivery.presentation.views.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.max
import kotlin.math.min

class ContentCrop : BitmapTransformation() {

    override fun equals(other: Any?): Boolean {
        return other is ContentCrop
    }

    override fun toString() = "ContentCrop()"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)

        // The start values are inverted, with left past right and top past bottom, so any match
        // pulls them inward. If no pixel matches they stay inverted and the check below fails.
        var left = width
        var right = 0
        var top = height
        var bottom = 0

        // Bounding box of all pixels that are not opaque white
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (pixels[y * width + x] != -1) {
                    left = min(left, x)
                    right = max(right, x)
                    top = min(top, y)
                    bottom = max(bottom, y)
                }
            }
        }

        // For example, in a 10x10 image whose only non-white pixels are at (2,3) and (5,7), the
        // crop is 4x5 and the source is drawn shifted by (-2,-3). An all-white image is returned
        // unchanged.
        if (left <= right && top <= bottom) {
            val croppedWidth = right - left + 1
            val croppedHeight = bottom - top + 1
            val croppedBitmap = pool.get(croppedWidth, croppedHeight, Bitmap.Config.ARGB_8888)
            Canvas(croppedBitmap).drawBitmap(toTransform, -left.toFloat(), -top.toFloat(), null)
            return croppedBitmap
        }

        return toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    /**
     * Built from the same ID as the disk cache key, so all instances are equal and share one cache
     * entry.
     */
    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "gr.bribenor.com.clickdelivery.presentation.views.transform.ContentCrop"
    }
}
