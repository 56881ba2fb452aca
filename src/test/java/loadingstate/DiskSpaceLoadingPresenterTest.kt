/*
 * Registers StatFs figures for the data directory and runs DiskSpaceLoadingPresenter as the only
 * step of a LoadingController. load returns the last state emitted and whether the completion
 * callback ran. The two tests put free space one block either side of 128000 blocks.
 */
package loadingstate

import android.os.Environment
import androidx.lifecycle.MediatorLiveData
import app.storage2.StorageChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import resources.R
import sync.LoadingController
import sync.SyncState
import java.util.ArrayDeque

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiskSpaceLoadingPresenterTest {

    private fun load(availableBlocks: Int): Pair<SyncState?, Boolean> {
        // 4096-byte blocks: 128000 blocks are 500 MiB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, availableBlocks, availableBlocks)
        val emitter = MediatorLiveData<SyncState>()
        // The empty observer keeps the MediatorLiveData active, so its value is set.
        emitter.observeForever { }
        var completed = false
        LoadingController(ArrayDeque(listOf(DiskSpaceLoadingPresenter(StorageChecker())))).start(emitter) { completed = true }
        // completed stays false when the presenter stops the load.
        return emitter.value to completed
    }

    @Test
    fun lessThan500MiBFreeStopsTheLoadWithTheLowStorageMessage() {
        // 127999 blocks of 4096 bytes fall one block short of 500 MiB.
        val (state, completed) = load(availableBlocks = 127_999)

        assertFalse(completed)
        assertEquals(SyncState.Failed(R.string.low_storage_space), state)
    }

    @Test
    fun enoughFreeSpaceLetsTheLoadGoOn() {
        // Exactly 128000 blocks passes, so 500 MiB free is enough.
        assertTrue(load(availableBlocks = 128_000).second)
    }
}
