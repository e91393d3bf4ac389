/*
 * Decodes a BlurHash text into a bitmap. The first character sets the grid of cosine components,
 * the second sets the AC scale, the next four hold the average (DC) colour, and each later pair
 * holds one AC colour. For each pixel, the colours are weighted by cosine bases, summed in linear
 * light, and then turned back into sRGB. decode83 reads the base 83 digits and returns null on any
 * character outside the alphabet, and decode then returns null too.
 */
package gr.bribenor.com.clickdelivery.utils.media

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * Decodes a BlurHash string (a base 83 text of a few cosine components of an image) into a bitmap
 * of the given size.
 */
object BlurHash {

    private const val DIGITS =
        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

    /**
     * Null for a null hash, or one whose length or characters don't fit its own size flag.
     */
    fun decode(blurHash: String?, width: Int, height: Int): Bitmap? {
        // Six characters is the shortest hash: the size flag, the scale and a four-character DC
        // colour.
        if (blurHash == null || blurHash.length < 6) return null
        val sizeFlag = decode83(blurHash, 0, 1) ?: return null
        val numX = sizeFlag % 9 + 1
        val numY = sizeFlag / 9 + 1
        // For example, size flag 21 gives numX 4 and numY 3, so the hash must be 4 + 2 * 12 = 28
        // characters long.
        if (blurHash.length != 4 + 2 * numX * numY) return null

        val maxAc = ((decode83(blurHash, 1, 2) ?: return null) + 1) / 166f
        val colors = ArrayList<FloatArray>(numX * numY)
        val dc = decode83(blurHash, 2, 6) ?: return null
        // The DC value is 24-bit RGB with one byte per channel, and each channel is moved to
        // linear light before summing.
        colors.add(floatArrayOf(srgbToLinear(dc shr 16), srgbToLinear(dc shr 8 and 255), srgbToLinear(dc and 255)))
        for (i in 1 until numX * numY) {
            val ac = decode83(blurHash, 4 + i * 2, 6 + i * 2) ?: return null
            // Component i starts at character 4 + 2i. Its value holds three base 19 digits, one
            // per channel, and each is mapped through signedSquare and scaled by maxAc.
            colors.add(
                floatArrayOf(
                    signedSquare(ac / (19 * 19)) * maxAc,
                    signedSquare(ac / 19 % 19) * maxAc,
                    signedSquare(ac % 19) * maxAc
                )
            )
        }

        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0f
                var g = 0f
                var b = 0f
                for (j in 0 until numY) {
                    for (i in 0 until numX) {
                        val basis = (cos(PI * x * i / width) * cos(PI * y * j / height)).toFloat()
                        val color = colors[j * numX + i]
                        r += color[0] * basis
                        g += color[1] * basis
                        b += color[2] * basis
                    }
                }
                // Sums outside 0..1 are clamped by linearToSrgb, and pixels are stored row by row.
                pixels[y * width + x] = Color.rgb(linearToSrgb(r), linearToSrgb(g), linearToSrgb(b))
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    private fun decode83(text: String, from: Int, to: Int): Int? {
        var value = 0
        for (index in from until to) {
            val digit = DIGITS.indexOf(text[index])
            if (digit < 0) return null
            value = value * 83 + digit
        }
        return value
    }

    // A quantised AC value 0..18 maps to -1..1, squared with its sign kept.
    private fun signedSquare(quantised: Int): Float {
        val value = (quantised - 9) / 9f
        return value.pow(2).withSign(value)
    }

    private fun srgbToLinear(channel: Int): Float {
        val value = channel / 255f
        return if (value <= 0.04045f) value / 12.92f else ((value + 0.055f) / 1.055f).pow(2.4f)
    }

    private fun linearToSrgb(value: Float): Int {
        val clamped = value.coerceIn(0f, 1f)
        val srgb = if (clamped <= 0.0031308f) clamped * 12.92f else 1.055f * clamped.pow(1 / 2.4f) - 0.055f
        return (srgb * 255 + 0.5f).toInt()
    }
}
