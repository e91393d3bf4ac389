/*
 * Maps a brightness value to true when it is below 122, so 121 counts as dark and 122 does not.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import io.reactivex.rxjava3.functions.Function

internal object DarkThresholdMapper : Function<Int, Boolean> {
    private const val THRESHOLD = 122
    override fun apply(value: Int): Boolean {
        return value < THRESHOLD
    }
}
