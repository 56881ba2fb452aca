/*
 * Builds ScanViewModel by hand over the session that AddDisplaySessionModule provides, a label
 * reader driven by a shared flow, and repositories taken from an app wired to the local store
 * backend. The test starts and resumes the view model, then emits one trigger press. It waits
 * until the item count reaches one, taps finish and waits for the success event. Last, it checks
 * that the backend holds the label as on display.
 */
package com.galneto.retail.dravavex.displays.add.scan

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.displays.add.AddDisplaySessionModule
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.ON_DISPLAY
import storebackend.StoreBackend
import testsupport.TEE_LABEL
import testsupport.appWithArticles
import testsupport.stopAfterStatuses
import testsupport.idleUntil
import testsupport.labelReader

/**
 * The add-display scan screen's view model on the session AddDisplaySessionModule builds: a
 * trigger press reads the label, and finishing puts it on display at the scanned location.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanViewModelTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    /**
     * A ViewModelStore of its own lets stop() clear the view model after each test.
     */
    private val store = ViewModelStore()

    @After
    fun stop() {
        store.clear()
        // The store is cleared before the backend stops, so the view model is torn down while the
        // backend still runs.
        backend.stopAfterStatuses()
    }

    @Test
    fun aReadLabelIsPutOnDisplayWhenFinished() {
        val app = backend.appWithArticles()
        // The one-slot buffer lets tryEmit hand the press over without suspending, even when the
        // collector is not ready to take it.
        val trigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        val reader = MutableLiveData(labelReader(TEE_LABEL, trigger))
        // The same reader LiveData goes to the session and to the view model, so both see one
        // reader.
        val session = AddDisplaySessionModule.provideAddDisplaySession(AddDisplaySessionModule.Config(app, reader, false))
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ScanViewModel(
                session, reader, AssignStatusRepositoryModule.instance(app).repository,
                ArticleRepositoryModule.getArticleRepository(app), TDTModule.instance.provideTDT(), "st-0101-sf"
            ) as T
        }
        // Going through ViewModelProvider with the factory ties the view model to the store above.
        val viewModel = ViewModelProvider(store, factory)[ScanViewModel::class.java]
        var done = 0
        // Counts each success event, so the assertion below can show the dialog was requested
        // exactly once.
        viewModel.showSuccessDialogEvent.observeForever { done++ }
        viewModel.start()
        viewModel.onResume()
        shadowOf(Looper.getMainLooper()).idle()

        // The item count is polled rather than read at once, because the label is read off the
        // main thread.
        trigger.tryEmit(Unit)
        idleUntil { viewModel.itemCount.value?.count == 1 }
        viewModel.onFinishTapped()
        // The backend is checked only after the success event fires, since finishing uploads the
        // label first.
        idleUntil { done > 0 }

        assertEquals(1, done)
        assertEquals(ON_DISPLAY, backend.store.epcs[TEE_LABEL]?.disposition)
    }
}
