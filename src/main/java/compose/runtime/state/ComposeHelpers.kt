package compose.runtime.state

import I.D0_2
import I.E0_2
import I.k_2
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

internal fun k_2.rememberComposableLambda(
    key: Int,
    tracked: Boolean,
    block: Any
): ComposableLambda {
    e(key.rotateLeft(1))
    val data = g()
    // A new lambda is created only when the slot holds the k_2.a.a() instance; otherwise the
    // stored one is reused with block replaced.
    val lambda = if (data === k_2.a.a()) {
        ComposableLambdaImpl(key, tracked, block).also {
            I(it)
        }
    } else {
        (data as ComposableLambdaImpl).apply { update(block) }
    }
    N()
    return lambda
}

internal fun composableLambda(
    key: Int,
    tracked: Boolean,
    block: Any
): ComposableLambda = ComposableLambdaImpl(key, tracked, block)

fun keyForCompose(key: Int): Int = computeShift(2, key)

fun D0_2?.areCompatible(incoming: D0_2?): Boolean {
    // A null receiver accepts anything; otherwise only two E0_2 values can match.
    if (this == null) return true
    if (this is E0_2 && incoming is E0_2) {
        if (!s() || this == incoming || j() == incoming.j()) return true
    }
    return false
}

fun keyForFlag(key: Int): Int = computeShift(1, key)
