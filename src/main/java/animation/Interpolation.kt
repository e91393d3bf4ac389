package animation

/**
 * Interpolation helpers for animations driven by a progress value.
 */
object Interpolation {

    /**
     * The value [fraction] of the way from [start] to [end]: 0 gives start, 1 gives end.
     */
    fun lerp(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction
}
