/*
 * Gives particle size as either one fixed value or an integer range.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating.particles

sealed class ParticleSize {
    data class ConstantSize(val size: Float = 25f) : ParticleSize()
    data class RandomSizes(val range: IntRange = 25..50) : ParticleSize()
}
