package app.work

import android.app.Application
import androidx.work.impl.WorkManagerImpl
import P1.A_2

object WorkRepositoryProvider {

    /**
     * Builds a [WorkInfoRepository] from the WorkManager singleton's database.
     */
    fun provideRepository(app: Application): WorkInfoRepository {
        // Throws ClassCastException if the singleton is not a WorkManagerImpl.
        val wm = A_2.g(app) as WorkManagerImpl
        val db = wm.workDatabase
        // No dispatcher is passed, so the repository uses Dispatchers.IO.
        return WorkInfoRepository(
            workSpecDao = app.move2.N(),
            workTagDao = app.move2.O()
        )
    }
}
