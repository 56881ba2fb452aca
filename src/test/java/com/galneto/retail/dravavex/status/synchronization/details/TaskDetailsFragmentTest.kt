/*
 * Opens TaskDetailsActivity for the articles task under SyncScreenRule and checks its three-text
 * binding. A StoreBackend is started only to register the app on the context and is stopped at
 * once, so the screen renders without a running backend. The view model's synced state must be
 * true, and the first text must be visible.
 */
package com.galneto.retail.dravavex.status.synchronization.details

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ThreeTextBinding
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp
import testsupport.SyncScreenRule

/** The task details screen of the article sync shows its "sync now" text, as the task is active. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TaskDetailsFragmentTest {
    @get:Rule
    val screen = SyncScreenRule()

    @Test
    fun articleTaskDetailsShowSyncNow() {
        val context = RuntimeEnvironment.getApplication()
        // Registration is all the backend is needed for; it is stopped before the activity is
        // built.
        StoreBackend.start(arrayOf("0")).let { it.registerApp(context); it.stop() }

        val activity = Robolectric.buildActivity(TaskDetailsActivity::class.java,
            TaskDetailsActivity.createIntent(TaskItemType.ARTICLES, context)).setup().get()
        // Idling lets the view model publish its state before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The fragment is looked up by its container id in the activity layout.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.synchronization_task_details_fragment) as TaskDetailsFragment
        val binding = DataBindingUtil.getBinding<ThreeTextBinding>(fragment.requireView())!!

        assertEquals(true, binding.viewModel!!.syncedState.value)
        assertEquals(View.VISIBLE, binding.firstText.visibility)
    }
}
