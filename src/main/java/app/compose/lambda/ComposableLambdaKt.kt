package app.compose.lambda

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.remember

/**
 * Data key of the group that holds a lambda created by [composableLambda].
 */
private val lambdaKey = Any()

/**
 * Remembers a [ComposableLambdaImpl] for [key] and updates it with [block] on every call.
 */
@Composable
fun rememberComposableLambda(
    key: Int,
    tracked: Boolean,
    block: Any
): ComposableLambda {
    val lambda = remember { ComposableLambdaImpl(key, tracked, block) }
    // update runs on every call, so the remembered instance always holds the latest block, while
    // key and tracked come from the first call only.
    lambda.update(block)
    return lambda
}

/**
 * Creates a [ComposableLambdaImpl] in its own group of [composer], or reuses the stored one
 * and updates it with [block].
 */
fun composableLambda(
    composer: Composer,
    key: Int,
    tracked: Boolean,
    block: Any
): ComposableLambda {
    // The key is rotated left one bit, so 3 becomes 6.
    composer.E(key.rotateLeft(1), lambdaKey)
    val slot = composer.rememberedValue()
    // On the first pass nothing is stored, so a new instance is created and remembered. Later
    // passes keep that same instance and only swap its block.
    val result = if (slot === Composer.Empty) {
        val value = ComposableLambdaImpl(key, tracked, block)
        composer.updateRememberedValue(value)
        value
    } else {
        slot as ComposableLambdaImpl
        slot.update(block)
        slot
    }
    composer.P()
    return result
}

/**
 * Creates a [ComposableLambda] that is not remembered.
 */
internal fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambda =
    ComposableLambdaImpl(key, tracked, block)

/**
 * Shifts [bits] into the 3-bit slot chosen by [key] (ten slots, offset by one bit).
 */
internal fun shiftKey(bits: Int, key: Int) =
    bits shl (key % 10 * 3 + 1)

/**
 * For key 12: 12 % 10 = 2 and 2 * 3 + 1 = 7, so the result is 1 shl 7 = 128.
 */
internal fun shiftKeyOne(key: Int) = shiftKey(1, key)

/**
 * For key 12 the result is 2 shl 7 = 256.
 */
internal fun shiftKeyTwo(key: Int) = shiftKey(2, key)

/**
 * A null receiver always allows reuse. Otherwise both must be RecomposeScopeImpl and one of the
 * three checks must hold.
 */
internal fun RecomposeScope?.canReuseRecord(other: RecomposeScope?) =
    this == null || (this is RecomposeScopeImpl && other is RecomposeScopeImpl &&
        (!this.r() || this == other || this.i() == other.i()))
