/*
 * Holds the fade-out duration in milliseconds and a speedup factor that defaults to one.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating.particles

internal data class FadeOutStrategy(val fadeOutDurationMillis: Float, val speedupFactor: Float = 1f)
