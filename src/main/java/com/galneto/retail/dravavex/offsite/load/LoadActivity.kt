/*
 * Starts the offsite loading step. createIntent packs the use case and location ID as extras,
 * onCreate shows the load layout, and the fragment's navigate-to-count event replaces this screen
 * with CountActivity. The extras are read on the fragment side, not in this class.
 */
package com.galneto.retail.dravavex.offsite.load

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.bindings.list.overrideTransition
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.offsite.count.CountActivity

class LoadActivity : AppCompatActivity(), LoadFragment.Contract {

    companion object {

        /**
         * LoadModule reads these keys as literal strings, so renaming them makes it throw
         * IllegalStateException.
         */
        private const val EXTRA_USE_CASE = "EXTRA_USE_CASE"
        private const val EXTRA_LOCATION = "EXTRA_LOCATION"

        /**
         * Both extras are required, because the readers throw when either one is missing.
         */
        fun createIntent(context: Context, useCase: UseCase, locationId: String) = Intent(context, LoadActivity::class.java).apply {
            putExtra(EXTRA_USE_CASE, useCase)
            putExtra(EXTRA_LOCATION, locationId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.load_layout)
    }

    override fun connectNavigateToCountEvent(event: LiveData<Unit>) {
        event.observe(this, Observer {
            startActivity(CountActivity.createIntent(this))
            overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
            // Finishing after the fade keeps the load screen off the back stack, so Back from
            // counting does not start loading again.
            finish()
        })
    }
}
