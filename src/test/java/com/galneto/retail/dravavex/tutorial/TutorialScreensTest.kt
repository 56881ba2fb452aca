package com.galneto.retail.dravavex.tutorial

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import app.bindingadapters.DebouncedClickListener
import app.bindings.list.BuildInfo
import client.ApiClient
import com.galneto.retail.data.api.DravaVexApi
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.TutorialSummaryFragmentBinding
import com.galneto.retail.dravavex.tutorial.overview.LanveTixActivity
import com.galneto.retail.dravavex.tutorial.steps.TutorialStepsActivity
import com.galneto.retail.dravavex.tutorial.summary.TutorialSummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TutorialScreensTest {

    @Test
    fun aTappedTutorialOpensItsSummaryAndStartingItOpensItsSteps() {
        val app = RuntimeEnvironment.getApplication()
        ApiClient.create(BuildInfo.getBuildInfo(), app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        DravaVexApi.instance.changeBaseEndpoint("http://localhost/")
        val overview = Robolectric.buildActivity(LanveTixActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = overview.findViewById<RecyclerView>(R.id.tutorial_items)
        list.measure(0, 0); list.layout(0, 0, 480, 4000)
        assertTrue(list.adapter!!.itemCount > 0)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val summaryIntent = shadowOf(overview).nextStartedActivity
        assertEquals(TutorialSummaryActivity::class.java.name, summaryIntent.component!!.className)
        val summary = Robolectric.buildActivity(TutorialSummaryActivity::class.java, summaryIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        DebouncedClickListener.setLastClickTime(0L)
        val summaryView = summary.supportFragmentManager.fragments.single().requireView()
        DataBindingUtil.getBinding<TutorialSummaryFragmentBinding>(summaryView)!!.startTutorialButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val stepsIntent = shadowOf(summary).nextStartedActivity
        assertEquals(TutorialStepsActivity::class.java.name, stepsIntent.component!!.className)
        Robolectric.buildActivity(TutorialStepsActivity::class.java, stepsIntent).setup()
    }
}
