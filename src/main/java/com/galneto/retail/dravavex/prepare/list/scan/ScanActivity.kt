package com.galneto.retail.dravavex.prepare.list.scan

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import com.galneto.retail.dravavex.widget.article.prices.BrateTraWidget
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.domain.prepare.session.PrepareSessionModule
import identify.IdentifyConfig
import identify.IdentifyInput
import app.rfid.connection.ReaderObserverFactory

/**
 * Opens the identify screen for scan requests from ScanFragment, and checks on its return whether
 * the prepare state must be reset.
 */
class ScanActivity: AppCompatActivity(), ScanFragment.Contract
{
    override fun connectArticleImageTappedEvent(event: LiveData<String?>)
    {
        // The identify screen opens without search or technical-details buttons; linkedSetOf keeps
        // the widget order, with article info first and then the prices.
        event.observe(this) { option ->
            val context = this
            IdentifyActivity
                .createIntent(this,
                    IdentifyInput(null, option, null, null),
                    IdentifyConfig(
                        R.string.identify_pre_scan_headline,
                        false,
                        true,
                        emptyList<Any>(),
                        false,
                        linkedSetOf(
                            ArticleInfoWidget(ArticleInfoWidget.defaultPropertySet()),
                            BrateTraWidget
                        )
                    ))
                .let() { context.startActivity(it) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        when
        {
            // Only request code 3423 hides the scan helper; every other result is left to the
            // superclass.
            requestCode == 3423 ->
            {
                ScanModule.currentViewModel(this)
                    .dismissHelper()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Without a prepare session the whole task is closed, and the early return
        // skips the layout and reader observer.
        if (!PrepareSessionModule.hasInstance())
        {
            finishAffinity()
            return
        }
        setContentView(R.layout.activity_prepare_scan)
        lifecycle.addObserver(ReaderObserverFactory.create(this))
    }
}
