package utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateMap

object SaveableStateMap {
    /**
     * A state map that survives recreation: it is saved as its list of entries and rebuilt from
     * them; init builds it the first time.
     */
    @Composable
    fun <K, V> rememberSaveableMap(init: () -> SnapshotStateMap<K, V>): SnapshotStateMap<K, V> =
        rememberSaveable(
            saver = listSaver<SnapshotStateMap<K, V>, Pair<K, V>>(
                save = { it.toList() },
                restore = { it.toMutableStateMap() }
            ),
            init = init
        )
}
