package collect.di

import android.app.Application
import androidx.lifecycle.D_2
import app.collect.CollectSessionFactory
import com.galneto.retail.hal.DeviceManager as DeviceCoordinator
import app.disposition2.ActionType
import app.epc.state.AssignStatusRepositoryComponent
import app.release.ReleaseStage
import app.rfid.filter.ArticleFilter2
import com.galneto.retail.architecture.util.di.DependencyHolder
import mm.g_2

object CollectSessionModule : DependencyHolder<LocationCollectSession>() {

    /**
     * Each call builds a new session and passes it, with config.scope, to
     * limitInstanceLifetimeToScope before returning it.
     */
    suspend fun createCollectSession(config: Config): LocationCollectSession {
        with(config) {
            val controller = useCase
            // The release stage is fixed here rather than taken from config. A null filter passes
            // the cast; a non-null filter of another type throws ClassCastException.
            val collectController = CollectSessionFactory.CollectController(app, scope, deviceManager, connectedReader, scanners, readers,
                    ReleaseStage.RESERVED_FOR_CUSTOMER_RELEASE,
                    useCase.getFilters().getFilter(app) as ArticleFilter2?,
                    useCase.getAssignments())
            val collectSession = CollectSessionFactory.createSession(collectController)
            val assignStatusRepository = AssignStatusRepositoryComponent.createRepository(app).getRepository()

            val session = LocationCollectSession(controller, collectSession, assignStatusRepository)
            limitInstanceLifetimeToScope(app, session, scope)
            return session
        }
    }

    data class Config(val useCase: ActionType,
                      val app: Application,
                      val scope: Set<Any>,
                      val deviceManager: DeviceCoordinator,
                      val connectedReader: D_2<*>,
                      val scanners: g_2<*>,
                      val readers: g_2<*>)
}
