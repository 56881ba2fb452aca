/*
 * Shows the prepare-article screen for a GTIN passed as an intent extra. The GTIN is written into
 * the shared view model in onCreate and again in onNewIntent, because createIntent's flags send
 * repeat launches to the running instance. observeMessages copies the view model's GTIN into the
 * widget's mediator. showItems opens the task loading screen for each result.
 */
package com.galneto.retail.dravavex.prepare.barcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.prepare.list.load.LoadPrepareTaskActivity
import com.galneto.retail.dravavex.widget.prepare.PrepareWidgetFragment
import livedata.observeSourceOnMain
import app.resources.ResourceIdsBlockOne
import app.viewmodel2.SharedViewModelProvider

class PrepareArticleActivity : AppCompatActivity(), PrepareWidgetFragment.PrepareActions {

    /**
     * Throws if the extra is absent. createIntent always sets it.
     */
    private fun readGtinExtra(): String {
        return intent.getStringExtra("extra_gtin")!!
    }

    override fun observeMessages(input: MediatorLiveData<String>) {
        // Each new gtinInput value replaces the mediator's value.
        observeSourceOnMain(input, SharedViewModelProvider.INSTANCE.getViewModel(this).gtinInput) { newGtin: String ->
            input.value = newGtin
        }
    }

    override fun showItems(event: LiveData<String>) {
        // Every emission starts LoadPrepareTaskActivity. A null result throws at the !!.
        event.observe(this) { result: String? ->
            startActivity(LoadPrepareTaskActivity.createIntent(result!!, this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsBlockOne.prepareArticleLayout)
        SharedViewModelProvider.INSTANCE.getViewModel(this).setGtinInput(readGtinExtra())
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // setIntent must run first, because readGtinExtra reads the activity's current intent.
            // Without it, the previous GTIN would be set again.
            setIntent(intent)
            SharedViewModelProvider.INSTANCE.getViewModel(this).setGtinInput(readGtinExtra())
        }
    }

    companion object {
        // Reuses a running instance instead of stacking a new one.
        fun createIntent(gtin: String, context: Context): Intent {
            val intent = Intent(context, PrepareArticleActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("extra_gtin", gtin)
            return intent
        }
    }
}
