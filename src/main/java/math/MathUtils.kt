package math

import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Small number helpers for sizes and scores.
 */
object MathUtils {

    /**
     * The value held between min and max.
     */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /**
     * The value, at most max.
     */
    @JvmStatic
    fun limit(value: Int, max: Int): Int = min(value, max)

    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    /**
     * A score rounded to a whole number for display, for example 4.5 to 5.
     */
    @JvmStatic
    fun roundScore(score: Float): Int = score.roundToInt()
}
