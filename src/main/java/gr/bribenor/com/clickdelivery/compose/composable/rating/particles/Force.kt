/*
 * A closed set of forces: wind with x and y direction, or a gravity magnitude, all defaulting to
 * zero.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating.particles

internal sealed class Force {
    data class Wind(
        val xDirection: Float = 0f,
        val yDirection: Float = 0f
    ) : Force()

    data class Gravity(
        val magnitude: Float = 0f
    ) : Force()
}
