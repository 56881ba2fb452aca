package compose.runtime.state;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode;

/**
 * Reads the runtime-internal trie root of a persistent map or its builder; Kotlin code outside the
 * runtime module cannot reach the internal node property.
 */
final class TrieNodes {

    private TrieNodes() {
    }

    static <K, V> TrieNode<K, V> of(PersistentHashMap<K, V> map) {
        return map.getNode$runtime_release();
    }

    static <K, V> TrieNode<K, V> of(PersistentHashMapBuilder<K, V> builder) {
        return builder.getNode$runtime_release();
    }
}
