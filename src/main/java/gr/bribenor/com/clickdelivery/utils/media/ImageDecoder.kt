/*
 * Decodes base64 strings and blurhash strings into bitmaps, and wraps blurhash results as
 * drawables with a theme-colored fallback.
 */
package gr.bribenor.com.clickdelivery.utils.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import androidx.core.graphics.drawable.toDrawable
import gr.bribenor.com.clickdelivery.ColorResources
import theme.ThemeHelper

object ImageDecoder {
    fun decodeBase64ToBitmap(base64Image: String): Bitmap? {
        return try {
            // Only the text after the first "base64" marker is decoded, or the whole string if
            // there is none; any exception makes the result null.
            val decodedByte = Base64.decode(base64Image.substringAfter("base64", base64Image), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
        } catch (e: Exception) {
            null
        }
    }

    fun decodeBlurHash(blurhash: String?): Bitmap? {
        return BlurHash.decode(
            blurHash = blurhash,
            width = 30,
            height = 30,
        )
    }

    fun decodeBlurHashToDrawable(context: Context, blurhash: String?): Drawable {
        val bitmap = decodeBlurHash(blurhash = blurhash)
        // When the blurhash yields no bitmap, a plain drawable in the theme's main background
        // color is used, so callers always get a drawable.
        return bitmap?.toDrawable(context.resources)
            ?: ColorDrawable(with(ThemeHelper) { context.getThemeColor(ColorResources.colorMainBackground) })
    }
}
