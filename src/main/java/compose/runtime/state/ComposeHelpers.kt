@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package compose.runtime.state

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Seed 12 gives a shift of 7, so value 2 becomes 256; a negative seed gives a negative remainder.
 */
internal fun computeShift(value: Int, seed: Int): Int {
    // three bits per slot, the slot is chosen by seed % 10
    val next = seed % 10 * 3 + 1
    return value shl next
}

internal fun Composer.rememberComposableLambda(
    key: Int,
    tracked: Boolean,
    block: Any
): ComposableLambda {
    startReplaceableGroup(key.rotateLeft(1))
    val data = rememberedValue()
    // A new lambda is created only when the slot holds the Composer.Empty instance; otherwise the
    // stored one is reused with block replaced.
    val lambda = if (data === Composer.Empty) {
        ComposableLambdaImpl(key, tracked, block).also {
            updateRememberedValue(it)
        }
    } else {
        (data as ComposableLambdaImpl).apply { update(block) }
    }
    endReplaceableGroup()
    return lambda
}

internal fun composableLambda(
    key: Int,
    tracked: Boolean,
    block: Any
): ComposableLambda = ComposableLambdaImpl(key, tracked, block)

fun keyForCompose(key: Int): Int = computeShift(2, key)

fun RecomposeScope?.areCompatible(incoming: RecomposeScope?): Boolean {
    // A null receiver accepts anything; otherwise only two RecomposeScopeImpl values can match.
    if (this == null) return true
    if (this is RecomposeScopeImpl && incoming is RecomposeScopeImpl) {
        if (!valid || this == incoming || anchor == incoming.anchor) return true
    }
    return false
}

fun keyForFlag(key: Int): Int = computeShift(1, key)
