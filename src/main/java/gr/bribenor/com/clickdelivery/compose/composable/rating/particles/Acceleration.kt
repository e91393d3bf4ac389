/*
 * Holds x and y acceleration components, both zero by default, and a uniform flag.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating.particles

internal data class Acceleration(
    val xComponent: Float = 0f,
    val yComponent: Float = 0f,
    val uniform: Boolean = false
)
