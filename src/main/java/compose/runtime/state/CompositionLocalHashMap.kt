/*
 * Persistent map from CompositionLocal keys to State values, built on the persistent hash trie.
 * putValue returns a new map that shares trie nodes with this one, or this same map when the trie
 * is unchanged. Builder edits a working copy, and build() returns the previously built map
 * whenever the root node is the same object. empty() always returns one shared EMPTY instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package compose.runtime.state

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.State
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.MutabilityOwnership
import androidx.compose.runtime.read
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode

internal class CompositionLocalHashMap(
    node: TrieNode<CompositionLocal<Any?>, State<Any?>>,
    size: Int
) : PersistentCompositionLocalMap, PersistentHashMap<CompositionLocal<Any?>, State<Any?>>(node, size) {
    override fun putValue(key: CompositionLocal<Any?>, value: State<Any?>): PersistentCompositionLocalMap {
        // The key's hashCode selects the trie path from shift 0; a null result means nothing
        // changed, and otherwise size grows by the returned sizeDelta.
        val tn = TrieNodes.of(this).put(key.hashCode(), key, value, 0) ?: return this
        return CompositionLocalHashMap(tn.node, size + tn.sizeDelta)
    }

    override fun builder(): Builder = Builder(this)

    override fun <T> get(key: CompositionLocal<T>): T = read(key)

    class Builder(private var map: CompositionLocalHashMap) : PersistentHashMapBuilder<CompositionLocal<Any?>, State<Any?>>(map),
        PersistentCompositionLocalMap.Builder {
        override fun build(): CompositionLocalHashMap {
            // The same root object means no edit happened since the last build, so the earlier map
            // is reused.
            val newMap = if (TrieNodes.of(this) === TrieNodes.of(map)) {
                map
            } else {
                // A fresh ownership token keeps later builder edits from mutating nodes that the
                // returned map now holds.
                ownership = MutabilityOwnership()
                CompositionLocalHashMap(TrieNodes.of(this), size)
            }
            // Kept so the next build() compares against the latest built map.
            map = newMap
            return newMap
        }

    }

    companion object {
        /**
         * Casts the shared empty trie node to this map's key and value types.
         */
        private val EMPTY = CompositionLocalHashMap(TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, State<Any?>>, 0)
        internal fun empty(): CompositionLocalHashMap = EMPTY
    }
}
