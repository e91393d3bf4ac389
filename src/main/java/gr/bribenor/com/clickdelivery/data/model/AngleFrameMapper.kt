/*
 * Maps an angle in degrees to the index of one of frames images spread evenly around the circle,
 * with frame 0 centred on 0°. The range-to-frame table is built lazily on the first getFrame call,
 * so a bad frames count throws only then, not in the constructor.
 */
package gr.bribenor.com.clickdelivery.data.model

class AngleFrameMapper(frames: Int) {

    private val ranges by lazy { calculateRanges(frames) }

    private fun calculateRanges(frames: Int): MutableMap<ClosedRange<Float>, Int> {
        if (frames > 360 || frames % 4 != 0) {
            throw IllegalArgumentException("Frames parameter should be a number multiple of 4, between 4 and 360")
        }

        val (first, rest) = calculateSteps(frames)
        return generateRangesMap(frames, first, rest)
    }

    private fun calculateSteps(frames: Int): Pair<Float, Float> {
        val step = 360f / frames

        // With 8 frames the step is 45, so frame 0 covers 0..22.5 and frame 1 covers 22.5..67.5.
        return (if (frames == 360) step else step / 2f) to step
    }

    private fun generateRangesMap(
        frames: Int,
        first: Float,
        step: Float
    ): MutableMap<ClosedRange<Float>, Int> {
        val map = mutableMapOf<ClosedRange<Float>, Int>()

        (0..frames).fold(0f) { start, i ->
            when (i) {
                0 -> (0f..first)
                    .apply { map[this] = i }
                    .endInclusive
                frames -> {
                    // The last slice, 337.5..360 for 8 frames, wraps back to frame 0.
                    map[start..360f] = 0
                    0f
                }
                else -> {
                    (start..(start + step))
                        .apply { map[this] = i }
                        .endInclusive
                }
            }
        }

        return map
    }

    fun getFrame(angle: Float): Int {
        val normalizeAngle = normalizeAngle(angle)

        // Keys keep insertion order, so a shared boundary such as 22.5 goes to the lower frame; an
        // angle still outside 0..360 gives 0.
        return ranges.keys.firstOrNull { it.contains(normalizeAngle) }?.let {
            ranges[it]
        } ?: 0
    }

    private fun normalizeAngle(angle: Float) =
        if (angle < 0f) {
            360 + angle
        } else {
            angle
        }

}
