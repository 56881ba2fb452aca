/*
 * Shows a loading screen for the refill use case carried in the launching intent, then moves on to
 * location selection. The activity serves as the LoadLocationsFragment callback. onLoaded hands it
 * a one-shot event. When that event fires, the use case is read again from the intent, the
 * selection screen starts with a fade, and this screen finishes.
 */
package com.galneto.retail.dravavex.move.loadlocations

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.bindings.list.overrideTransition
import app.move2.RefillType
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.dravavex.move.selectlocation.SelectLocationActivity

class LoadLocationsActivity : AppCompatActivity(),
    LoadLocationsFragment.LoadLocationsCallback {

    companion object {
        fun createIntent(useCase: RefillType, context: Context): Intent {
            return Intent(context, LoadLocationsActivity::class.java).apply {
                // This key must match the one readUseCase looks up, or readUseCase throws.
                putExtra("extra_use_case_input", useCase)
            }
        }
    }

    // The typed extra lookup only exists from API 33 on.
    @Suppress("DEPRECATION")
    private fun readUseCase(): RefillType {
        val useCase = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("extra_use_case_input", RefillType::class.java)
        } else {
            intent.getSerializableExtra("extra_use_case_input") as? RefillType
        }
        // A missing extra, or one of another type, ends in an exception, so callers must launch
        // through createIntent.
        return useCase
            ?: throw IllegalStateException("UseCase should be passed in the intent!")
    }

    override fun onLoaded(onLoadingDoneEvent: LiveData<Unit>) {
        // The activity is the lifecycle owner, so the handler runs only while the activity is
        // started and is dropped on destroy.
        onLoadingDoneEvent.observe(this) {
            startActivity(SelectLocationActivity.createIntent(readUseCase(), this))
            overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
            // Finishing after the start takes this screen off the back stack, so Back from
            // selection skips the loader.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsBlockOne.loadLocationsLayout)
    }
}
