/*
 * Estimates the brightness and the average colour of a bitmap on the computation scheduler and
 * delivers the results on the main thread. checkIfMostlyDark reads the top rows down to maxHeight
 * and averages the red, green and blue values of the sampled pixels together into one number. It
 * then hands that number to DarkThresholdMapper, which reports dark below 122. getAverageColor
 * instead averages each channel separately over the whole bitmap, and if anything throws it logs
 * the exception and emits defaultColor.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.ColorInt
import logging.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

@SuppressLint("CheckResult")
fun Bitmap.checkIfMostlyDark(maxHeight: Int = this.height): Single<Boolean> {
    return Single.create<Int> { emitter ->
        emitter.onSuccess(calculateBrightnessEstimate(this, maxHeight = maxHeight))
    }
        .map(DarkThresholdMapper)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.computation())
}

/**
 * Let's first analyze the average brightness of the image.
 */
private fun calculateBrightnessEstimate(bitmap: Bitmap, step: Int = 1, maxHeight: Int): Int {
    // Only the top rows are read, so a 100-row bitmap with maxHeight 40 copies 40 rows into the
    // array.
    val height = bitmap.height.coerceAtMost(maxHeight)
    val pixels = IntArray(height * bitmap.width)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, height)

    var R = 0L
    var G = 0L
    var B = 0L
    var n = 0

    // With step 1 every pixel counts; a larger step samples every step-th pixel in row order, and
    // n counts only the sampled ones.
    for (i in pixels.indices step step) {
        val p = pixels[i]
        R += Color.red(p)
        G += Color.green(p)
        B += Color.blue(p)
        n++
    }

    // average channel value over the sampled pixels
    return ((R + B + G) / (n * 3)).toInt()
}

// Average color of all pixels; defaultColor is emitted if it can't be computed.
fun Bitmap.getAverageColor(
    @ColorInt defaultColor: Int
): Single<Int> {
    return Single.create<Int> { emitter ->
        try {
            var r = 0L
            var g = 0L
            var b = 0L
            val height = this.height
            val width = this.width
            val n = height * width
            val pixels = IntArray(n)
            this.getPixels(pixels, 0, width, 0, 0, width, height)
            pixels.forEach { p ->
                r += Color.red(p)
                g += Color.green(p)
                b += Color.blue(p)
            }
            r /= n
            g /= n
            b /= n
            emitter.onSuccess(Color.rgb(r.toInt(), g.toInt(), b.toInt()))
        } catch (ex: Exception) {
            Logger.e(ex)
            emitter.onSuccess(defaultColor)
        }
    }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.computation())
}
