/*
 * Connects a WorkInfoRepository to the app's WorkManager singleton database DAOs, so it keeps the
 * default IO dispatcher.
 */
package app.work

import android.app.Application
import androidx.work.impl.WorkManagerImpl
import androidx.work.WorkManager

object WorkRepositoryProvider {

    /**
     * Builds a [WorkInfoRepository] from the WorkManager singleton's database.
     */
    fun provideRepository(app: Application): WorkInfoRepository {
        // The cast throws ClassCastException unless the singleton is a WorkManagerImpl.
        val wm = WorkManager.getInstance(app) as WorkManagerImpl
        val db = wm.workDatabase
        return WorkInfoRepository(
            workSpecDao = db.workSpecDao(),
            workTagDao = db.workTagDao()
        )
    }
}
