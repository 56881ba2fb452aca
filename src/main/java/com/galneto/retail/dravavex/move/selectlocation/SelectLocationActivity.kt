/*
 * Middle step of the refill flow. It keeps the use case from its intent, waits for its fragment to
 * hand over a stream of chosen delivery locations, and opens the load screen for each location
 * emitted. The stream arrives through onLocationsAvailable and is stored in locations. It is then
 * observed with this activity as lifecycle owner, and each value is paired with the use case in a
 * MoveInput.
 */
package com.galneto.retail.dravavex.move.selectlocation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.access.MoveInput
import app.move2.RefillType
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.dravavex.move.load.LoadActivity

class SelectLocationActivity : AppCompatActivity(),
    SelectLocationFragment.Contract {
    /**
     * Null until onLocationsAvailable runs. The private setter leaves that method as the only
     * writer.
     */
    var locations: LiveData<String>? = null
        private set

    companion object {
        fun createIntent(useCase: RefillType, context: Context): Intent {
            return Intent(context, SelectLocationActivity::class.java).apply {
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
        return useCase
            ?: throw IllegalStateException("UseCase should be passed in the intent!")
    }

    private fun subscribeToLocations() {
        // Does nothing while locations is null. Each emitted string starts one LoadActivity, and
        // this screen stays on the back stack because it never finishes.
        locations?.observe(this) {
            val input = MoveInput(
                refillType = readUseCase(),
                deliveryLocation = it
            )
            startActivity(LoadActivity.createIntent(input, this))
        }
    }

    override fun onLocationsAvailable(value: LiveData<String>) {
        locations = value
        subscribeToLocations()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsBlockOne.selectLocationActivityLayout)
    }
}
