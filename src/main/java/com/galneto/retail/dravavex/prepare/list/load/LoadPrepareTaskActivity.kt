package com.galneto.retail.dravavex.prepare.list.load

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.bindings.list.overrideTransition
import app.resources.R
import com.galneto.retail.dravavex.prepare.list.instruction.InstructionActivity

/**
 * The loading of the instance has been brought into a separate activity. When loading is
 * complete the [InstructionActivity] is started from this activity.
 */
class LoadPrepareTaskActivity : AppCompatActivity(),
    LoadPrepareTaskFragment.LoadListener {

    /**
     * Launcher for [LoadPrepareTaskActivity], it contains a create method which can be used
     * to create an intent to launch [LoadPrepareTaskActivity].
     */
    companion object Launcher {

        /**
         * Create an intent to launch [LoadPrepareTaskActivity].
         *
         * This function adds all required extras, so the activity can always be safely
         * started using this intent.
         *
         * @param selectedListId The identifier of the to be loaded list. This value indicates
         * the task we want to start scanning.
         * @param context Current context used to determine the intent. This context is
         * the context from which we launch the intent.
         * @return A new intent to be used with a calling startActivity or startActivityForResult.
         */
        fun createIntent(selectedListId: String, context: Context) =
            Intent(context, LoadPrepareTaskActivity::class.java).apply {
                // This key must match the one read by selectedListId, which throws
                // IllegalStateException when the extra is missing.
                putExtra("selected_list_id", selectedListId)
            }

    }

    /**
     * The observer is bound to this activity's lifecycle, so it only receives events while the
     * activity is started and is removed on destroy. Each emission starts the instruction screen.
     */
    override fun onLoadEvent(event: LiveData<Unit>) = event.observe(this) { startInstructionActivity() }

    /*
     * --------------------------------------------------
     * LifeCycle events of this load data activity
     * --------------------------------------------------
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_loading)
    }

    /*
     * --------------------------------------------------
     * Private helper functions for different interactions.
     * --------------------------------------------------
     */

    private fun startInstructionActivity() {
        val instructionActivityIntent = Intent(this, InstructionActivity::class.java)
        startActivity(instructionActivityIntent)
        // The fade transition is applied right after startActivity so that it covers this switch.
        overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
        // Finishing removes the loading screen, so pressing back on the instructions does not
        // return to it.
        finish()
    }

    /*
     * --------------------------------------------------
     * Getter functions used to get specific objects
     * from the activity.
     * --------------------------------------------------
     */

    val selectedListId
        get() = intent.getStringExtra("selected_list_id")
                ?: throw IllegalStateException("Selected list id must not be null")

}
