/*
 * Groups the settings for one burst of particles. initialX and initialY default to null when no
 * start point is given.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating.particles

import android.graphics.drawable.Drawable

internal data class ParticleConfigData(
    val initialX: Float? = null,
    val initialY: Float? = null,
    val velocity: Velocity,
    val force: Force,
    val acceleration: Acceleration,
    val particleSize: ParticleSize,
    val particleDrawable: Drawable,
    val fadeOutStrategy: FadeOutStrategy,
    val emission: ExplodeEmission
)
