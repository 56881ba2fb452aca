/*
 * Runs b on the receiver, passes helper.c()'s result to block, and returns that result.
 */
package app.flow

import app.flow.a_2
import app.flow.d_2

suspend fun g1.e_2<d_2>.collectWith(block: suspend (a_2) -> Any?): d_2 {
    return b { helper ->
        val result = helper.c()
        block(result)
        result
    }
}
