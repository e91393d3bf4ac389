/*
 * Keeps three fixed composable lambdas rendering Coupon with defaults, a long code, or counter
 * two.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable

object ComposableSingletonsCouponKt {
    internal val lambda_1: @Composable () -> Unit = { Coupon() }

    internal val lambda_2: @Composable () -> Unit = { Coupon(code = "123456789111313212123") }

    internal val lambda_3: @Composable () -> Unit = { Coupon(counter = 2) }
}
