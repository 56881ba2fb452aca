/*
 * Checks the sync overview built by SyncRepositoryModule. A device is registered against a
 * StoreBackend through the account login flow, and a location provider and WorkManager are
 * installed. The UPLOAD list must then hold the default-enabled features' tasks in a fixed order.
 * With no upload queued, the DESTROY task's status LiveData must report Finished. The order
 * matters: registration comes first, then the location provider and WorkManager, and only then the
 * repository. stop removes the provider and stops the backend.
 */
package com.galneto.retail.domain.sync

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.location2.LocationProviderHolder
import app.site.SiteSelectionManager
import client.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import storebackend.StoreBackend
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.task2.TaskType
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.sync.model.TaskStatusModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sync overview's task lists: the enabled features' tasks, and their states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncRepositoryModuleTest {

    /**
     * Started once per test instance and stopped in stop.
     */
    private val backend = StoreBackend.start(arrayOf("0"))

    @After
    fun stop() {
        // The location provider is process-wide, so it is removed to keep it out of later tests.
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    /**
     * The steps run in this order: account repository, API client, login interactor with a base
     * URL resolved from the QR-code URL, sign-up returning a secret, and finally saving the system
     * id, QR code and secret as credentials.
     */
    private fun register(app: Application) {
        val accounts = AccountRepositoryFactory.create(app, "com.galneto.retail.dravavex.provider", false)
        ApiClient.create(BuildInfo.getBuildInfo(), app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    @Test
    fun uploadListHoldsTheEnabledFeaturesAndAnIdleCaptureUploadShowsFinished() {
        val app = RuntimeEnvironment.getApplication()
        register(app)
        // Installed after registration, before the repository reads the site.
        LocationProviderHolder.installProvider(SiteSelectionManager(app))
        // Initialization runs only once, because WorkManager.initialize throws on a second call in
        // the same process.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())

        // Count, receive, destroy and program are on by default; move, print, prepare, send and offsite are off.
        val repository = SyncRepositoryModule.provideSyncRepository(app) {}
        val upload = repository.getSyncListStatus(TaskOverallType.UPLOAD)
        // The order of the list matters; it must be exactly these four task types.
        assertEquals(
            listOf(TaskType.TEAM_COUNT_MESSAGES, TaskType.INCOMING_SHIPMENTS, TaskType.DESTROY, TaskType.PROGRAM),
            upload.map { it.type },
        )

        val states = mutableListOf<TaskStatusModel>()
        // Observes only the DESTROY task and collects every state it posts.
        upload.first { it.type == TaskType.DESTROY }.statusModel.observeForever { states.add(it) }
        // Idles the main looper every 20 ms until a first state arrives, for at most 5 seconds.
        val end = System.currentTimeMillis() + 5000
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // No destroy upload is queued, so the last state must be Finished.
        assertEquals(TaskState.Finished, states.last().state)
    }
}
