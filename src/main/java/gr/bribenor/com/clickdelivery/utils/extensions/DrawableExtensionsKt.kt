/*
 * Recolours or filters a Drawable in place. overrideColor sets the fill colour on gradient, shape
 * and plain colour drawables. setTintColor lays a colour over the drawable with SRC_ATOP, and
 * toBlackAndWhite removes all saturation.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build

fun Drawable.overrideColor(color: Int) {
    // Any other Drawable type is left unchanged with no error.
    when (this) {
        is GradientDrawable -> this.setColor(color) // roundedCorners
        is ShapeDrawable -> this.paint.color = color // oval
        is ColorDrawable -> this.color = color // Filled rectangle -> ColorDrawable
    }
}

fun Drawable.setTintColor(color: Int) {
    // SRC_ATOP paints the colour only where the drawable already has pixels, so transparent areas
    // stay transparent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}

fun Drawable.toBlackAndWhite() {
    val matrix = ColorMatrix()
    // A saturation of 0 maps every pixel to grey while keeping its alpha.
    matrix.setSaturation(0f)
    colorFilter = ColorMatrixColorFilter(matrix)
}
