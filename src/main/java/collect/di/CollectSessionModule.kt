/*
 * Builds a LocationCollectSession for one status-change action from a Config. The config's
 * devices, scope and streams go into a CollectUseCase.Config, together with a fixed release stage
 * and the item filter for the action. The collect session created from that is paired with the
 * status repository from RetailComponent. The session is tied to the config's scope before it is
 * returned.
 */
package collect.di

import android.app.Application
import androidx.lifecycle.LiveData
import app.collect.model.CollectUseCase
import com.galneto.retail.hal.DeviceManager as DeviceCoordinator
import app.disposition2.ActionType
import app.epc.state.RetailComponent
import app.action.ActionType as ReleaseStage
import app.tagging.DataSource as Reader
import bibs.BibsSource
import com.galneto.retail.architecture.util.di.DependencyHolder
import kotlinx.coroutines.flow.Flow

object CollectSessionModule : DependencyHolder<LocationCollectSession>() {

    suspend fun createCollectSession(config: Config): LocationCollectSession {
        with(config) {
            // Despite its name, this is the ActionType; the session later uses it to choose its
            // input mode and status applier.
            val controller = useCase
            // The release stage is fixed here rather than taken from config.
            val collectController = CollectUseCase.Config(app, scope, deviceManager, connectedReader, scanners, readers,
                    ReleaseStage.RESERVED_FOR_CUSTOMER_RELEASE,
                    useCase.filter(app))
            val collectSession = CollectUseCase.create(collectController)
            val assignStatusRepository = RetailComponent.FACTORY.get(app).repository

            val session = LocationCollectSession(controller, collectSession, assignStatusRepository)
            limitInstanceLifetimeToScope(app, session, scope)
            return session
        }
    }

    /**
     * The Application serves both as the Context for the action's filter and for the
     * RetailComponent lookup; scanners and readers pass unchanged to CollectUseCase.
     */
    data class Config(val useCase: ActionType,
                      val app: Application,
                      val scope: Set<Any>,
                      val deviceManager: DeviceCoordinator,
                      val connectedReader: LiveData<*>,
                      val scanners: Flow<Set<BibsSource>>,
                      val readers: Flow<Set<Reader>>)
}
