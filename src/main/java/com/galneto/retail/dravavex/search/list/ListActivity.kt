/*
 * Hosts the search list screen, whose ListInputModel travels in the "list_input" intent extra that
 * createIntent writes. It serves that input to ListFragment through ListInputProvider and shows
 * its title in the passport widget. onCreate closes the whole task when SearchModule has no
 * instance; otherwise it sets the layout, attaches a reader observer to the activity lifecycle and
 * makes back close the task.
 */
package com.galneto.retail.dravavex.search.list

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.addCallback
import androidx.lifecycle.MutableLiveData
import app.permission.PermissionActivity
import app.list.ListInputModel
import resources.Layouts
import app.rfid.connection.ReaderObserverFactory
import scan.SearchModule
import ixrarex.IxraRexColorsInput
import ixrarex.IxraRexContent
import com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetFragment

/**
 * Activity showing the search list for the input passed in its intent.
 */
class ListActivity :
    PermissionActivity(),
    ListFragment.ListInputProvider,
    IxraRexWidgetFragment.PassportHost {

    override fun getListInput(): ListInputModel {
        // API 33 and up use the typed lookup; older versions cast the untyped result, so a wrong
        // type becomes null. Either null ends in IllegalStateException, so this never returns
        // null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("list_input", ListInputModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("list_input") as? ListInputModel
        } ?: throw IllegalStateException("Search list input cannot be null ")
    }

    override fun bindPassportData(input: MutableLiveData<Any?>) {
        // The intent is read again on each call, so a missing extra throws here as well.
        val content = IxraRexContent.TextContent(
            getListInput().title, false
        )
        input.value = content
    }

    override fun getPassportModel(): IxraRexColorsInput {
        return IxraRexColorsInput.Companion(null).defaults()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SearchModule.hasInstance()) {
            // Returning right away skips the layout and observer setup for this dead screen.
            finishAffinity()
            return
        }
        setContentView(Layouts.layoutListScreen)
        lifecycle.addObserver(ReaderObserverFactory.create(this))
        // Back closes every activity of the task below this one, not just this screen.
        onBackPressedDispatcher.addCallback(this) {
            finishAffinity()
        }
    }

    companion object ListLauncher {

        /**
         * Builds an intent that starts [ListActivity] with the given [model].
         */
        fun createIntent(model: ListInputModel, context: Context): Intent {
            return Intent(context, ListActivity::class.java).apply {
                // The key must match the one getListInput reads.
                putExtra("list_input", model)
            }
        }

    }
}
