package compose.runtime.state

import I.v0_2
import I.w_2
import N.d_2
import N.f_2
import P.e_2
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode

class CompositionLocalHashMap(
    node: TrieNode<CompositionLocal<Any?>, State<Any?>>,
    size: Int
) : v0_2, d_2<CompositionLocal<Any?>, State<Any?>>(node, size) {
    override fun A(key: CompositionLocal<Any?>, value: State<Any?>): v0_2 {
        // A null result means the key and value changed nothing, so this same map is returned.
        val tn = u().P(key.hashCode(), key, value, 0) ?: return this
        return CompositionLocalHashMap(tn.a(), size + tn.b())
    }

    override fun builder(): Builder = Builder(this)

    override fun a(key: CompositionLocal<Any?>): Any? = w_2.c(this, key)

    class Builder(private var map: CompositionLocalHashMap) : f_2<CompositionLocal<Any?>, State<Any?>>(map),
        v0_2.a_2 {
        override fun e(): CompositionLocalHashMap {
            // When the builder's node is still the map's node, the existing map is returned
            // without a copy.
            val newMap = if (j() === map.u()) {
                map
            } else {
                p(e_2())
                CompositionLocalHashMap(j(), size)
            }
            // Kept so the next e() compares against the latest built map.
            map = newMap
            return newMap
        }

    }

    companion object {
        /**
         * One shared empty map of size 0.
         */
        private val EMPTY = CompositionLocalHashMap(TrieNode.e.a() as TrieNode<CompositionLocal<Any?>, State<Any?>>, 0)
        internal fun empty(): CompositionLocalHashMap = EMPTY
    }
}
