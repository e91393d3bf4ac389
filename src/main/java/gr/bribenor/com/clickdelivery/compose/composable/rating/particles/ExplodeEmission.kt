/*
 * Configures a burst emission by particle count, which is twenty unless set.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating.particles

internal data class ExplodeEmission(
    val numberOfParticles: Int = 20
)
