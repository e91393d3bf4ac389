/*
 * A mutable 2D vector whose operations change the receiver in place and return it, so chained
 * calls alter the same object. The two-argument add adds the other vector scaled by dt.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating.particles

open class Vector2(x: Float = 0.0f, y: Float = 0.0f) {

  var x: Float = x
    private set

  var y: Float = y
    private set

  fun add(other: Vector2): Vector2 {
    x += other.x
    y += other.y
    return this
  }

  fun inc(arg: Float): Vector2 {
    x += arg
    y += arg
    return this
  }

  fun scalarMultiply(arg: Float): Vector2 {
    x *= arg
    y *= arg
    return this
  }

  fun add(other: Vector2, dt: Float): Vector2 {
    x += other.x * dt
    y += other.y * dt
    return this
  }
}
