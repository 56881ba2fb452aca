/*
 * Hosts the search result list. It reads a ListType from its launch intent, serves it through
 * provideInput and shows its title in the passport widget as white-on-blue text. It only sets up
 * its layout while a search session exists. Back navigation ends the task's activities instead of
 * going back one screen.
 */
package com.galneto.retail.dravavex.search2.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.domain.search.ListType
import com.galneto.retail.domain.search.session.SearchSessionModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.permissions.PermissionsActivity
import com.galneto.retail.dravavex.readerdisconnected.NavigateToConnectReaderBehaviourModule
import ixrarex.IxraRexColorsInput
import ixrarex.IxraRexContent
import com.galneto.retail.dravavex.widget.article.passport.IxraRexWidgetFragment
import kotlin.jvm.JvmStatic

internal class ListActivity : PermissionsActivity(), ListFragment.Contract,
    IxraRexWidgetFragment.PassportHost {

    companion object {
        /**
         * createIntent stores the ListType under this key, and provideInput reads it back from
         * there.
         */
        internal const val EXTRA_TYPE = "type_input"

        @JvmStatic
        fun createIntent(type: ListType, context: Context) =
            Intent(context, ListActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no search session exists, finishAffinity closes the task and the return skips the
        // layout and observer setup.
        if(SearchSessionModule.hasInstance().not()) {
            finishAffinity()
            return
        }
        setContentView(R.layout.search2_list_wrapper_activity)
        lifecycle.addObserver(NavigateToConnectReaderBehaviourModule.provideBehaviour(this))
        // Back finishes this activity and the activities below it in the task that share its
        // affinity, instead of popping a single screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAffinity()
            }
        })
    }

    override fun provideInput(): ListType =
        intent.getParcelableExtra<ListType>(EXTRA_TYPE)
            ?: throw IllegalStateException("Search type cannot be null ")

    override fun bindPassportData(input: MutableLiveData<Any?>) {
        input.postValue(IxraRexContent.TextContent(provideInput().title, false))
    }

    override fun getPassportModel(): IxraRexColorsInput =
        IxraRexColorsInput.withWhiteOnBlueColor()
}
