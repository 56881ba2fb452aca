package app.flow

import app.flow.a_2
import app.flow.d_2

/**
 * All calls go to delegate; only b() changes the result.
 */
class ForwardingSource(
    private val delegate: g1.e_2<d_2>
) : g1.e_2<d_2> {
    override fun a(): mm.g_2<d_2> {
        return delegate.a()
    }

    override suspend fun b(block: suspend (d_2) -> d_2): d_2 {
        return delegate.b { value ->
            val transformed = block(value)
            // The transformed value is treated as the mutable form and f() is applied before it is returned
            (transformed as a_2).f()
            // The same instance is returned after f(); a result that is not an a_2 makes the cast
            // throw.
            transformed
        }
    }
}
