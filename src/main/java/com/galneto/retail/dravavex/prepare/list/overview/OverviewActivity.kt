package com.galneto.retail.dravavex.prepare.list.overview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.resources.R
import com.galneto.retail.dravavex.prepare.list.load.LoadPrepareTaskActivity

/**
 * The overview activity contains the interaction for starting the LoadPrepareTaskActivity, which
 * will load the expected stock instance.
 *
 * It is the responsibility of this class to start the activity and use the correct intent.
 */
class OverviewActivity : AppCompatActivity(), OverviewFragment.OverviewListener {

    /**
     * Every emitted list id starts a loading activity for that list, but only while this activity
     * is started.
     */
    override fun onListSelected(event: LiveData<String>) = event.observe(this) { id -> startLoadPrepareTask(id) }

    /*
     * --------------------------------------------------
     * LifeCycle events of this overview activity
     * --------------------------------------------------
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_overview)
    }

    /*
     * --------------------------------------------------
     * Private helper functions for different interactions.
     * --------------------------------------------------
     */

    private fun startLoadPrepareTask(selectedListId: String) {
        // createIntent adds the list id extra that LoadPrepareTaskActivity requires when it reads
        // selectedListId.
        val loadDataIntent = LoadPrepareTaskActivity
                .createIntent(selectedListId, this)

        startActivity(loadDataIntent)
    }

}
