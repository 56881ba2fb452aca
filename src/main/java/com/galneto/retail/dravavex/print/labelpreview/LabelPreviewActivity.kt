/*
 * Hosts the label preview screen in the generic layout. The print job travels in the launching
 * intent under one extra key: createIntent writes it and getPrintJob reads it back, so code that
 * holds this activity can get the job.
 */
package com.galneto.retail.dravavex.print.labelpreview

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.resources.R
import com.galneto.retail.domain.print.model.PrintJobModel

class LabelPreviewActivity: AppCompatActivity() {


    companion object factory {
        fun createIntent(context: Context, printJob: PrintJobModel) : Intent {
            val intent = Intent(context, LabelPreviewActivity::class.java)
            intent.putExtra("EXTRA_PRINT_JOB", printJob)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.generic_fragment)

    }

    fun getPrintJob(): PrintJobModel {
        // From API 33 the typed getParcelableExtra is used. Older releases use the deprecated
        // untyped overload with a safe cast, so an extra of the wrong type gives null rather than
        // a ClassCastException.
        val printJob = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("EXTRA_PRINT_JOB", PrintJobModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("EXTRA_PRINT_JOB") as? PrintJobModel
        }
        // A missing or wrongly typed extra throws, so this activity has to be started with an
        // intent from createIntent.
        return printJob ?: throw IllegalArgumentException("No PrintJob passed!")
    }
}
