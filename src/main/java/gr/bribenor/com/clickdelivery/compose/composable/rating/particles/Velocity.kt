/*
 * Direction scales and a radian angle; when randomize is set, each particle draws its own angle
 * below it.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating.particles

import kotlin.math.PI

data class Velocity(
  val xDirection: Float = 0f,
  val yDirection: Float = 0f,
  val angle: Double = 2.0 * PI,
  val randomize: Boolean = true,
)
