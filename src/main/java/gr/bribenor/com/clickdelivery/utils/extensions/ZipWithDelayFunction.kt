/*
 * Zip combiner that returns the first value and drops the second, for withDelay.
 */
package gr.bribenor.com.clickdelivery.utils.extensions

import io.reactivex.rxjava3.functions.BiFunction

internal object ZipWithDelayFunction : BiFunction<Any, String, Any> {
    override fun apply(t1: Any, t2: String) = t1
}
