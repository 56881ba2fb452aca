package com.galneto.retail.dravavex.identify.assignstatushelp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.databinding.IdentifyAssignStatusHelpActivityBinding

/**
 * Explains why no status can be assigned to the article with the GTIN it was started with.
 */
class AssignStatusHelpActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_GTIN_INPUT = "EXTRA_GTIN_INPUT"

        @JvmStatic
        fun createIntent(context: Context, gtin: String): Intent =
            Intent(context, AssignStatusHelpActivity::class.java).apply {
                putExtra(EXTRA_GTIN_INPUT, gtin)
            }
    }

    /**
     * Read from the intent on every access; throws IllegalStateException when the activity was not
     * started through createIntent.
     */
    val gtinInput: String
        get() = intent.getStringExtra(EXTRA_GTIN_INPUT)
            ?: throw IllegalStateException("Cannot start AssignStatusHelpActivity without a gtin!")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(IdentifyAssignStatusHelpActivityBinding.inflate(layoutInflater).root)
    }
}
