/*
 * Glide transformation that circle-crops an image and then paints two ring strokes, one wider and
 * one thinner, over the edge of the cropped bitmap itself. Equality, hashCode and the disk cache
 * key all come from the fixed ID, so every instance shares cache entries, and the ID must change
 * if the drawing changes.
 */
package gr.bribenor.com.clickdelivery.presentation.views.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import gr.bribenor.com.clickdelivery.utils.AppUtils
import java.security.MessageDigest
import kotlin.math.min

class BitmapWithBorderTransformation : BitmapTransformation() {

    override fun equals(other: Any?) = other is BitmapWithBorderTransformation

    override fun hashCode() = ID.hashCode()

    override fun toString() = "CustomTrans()"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true


        //// Draw first white stroke
        val whiteStrokeWidth = AppUtils.convertDpToPixel(2.3f)
        paint.color = Color.parseColor("#FFFFFF")
        paint.strokeWidth = whiteStrokeWidth

        val cx = bitmap.width / 2f
        val cy = bitmap.height / 2f
        // The radius is inset by half the stroke width so the stroke stays inside the bitmap. For
        // example, a 100px square with a 6px stroke gives radius 47, and the stroke paints from 44
        // to 50.
        val radius = min(bitmap.width,bitmap.height) / 2f - whiteStrokeWidth / 2f

        canvas.drawCircle(cx,cy,radius,paint)


        /// Draw the gray stroke
        val grayStrokeWidth = AppUtils.convertDpToPixel(0.8f)
        paint.color = Color.parseColor("#ABABAB")
        paint.strokeWidth = grayStrokeWidth

        // Because it is inset by only half of its own width, the thinner stroke overlaps the outer
        // edge of the first. With a 2px stroke on the same square, radius 49 paints from 48 to 50.
        val radiusGray = min(bitmap.width,bitmap.height) / 2f - grayStrokeWidth / 2f

        canvas.drawCircle(cx,cy,radiusGray,paint)

        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    companion object {
        private const val ID =
            "gr.bribenor.com.clickdelivery.presentation.views.transform.BitmapWithBorderTransformationGlide"
    }
}
