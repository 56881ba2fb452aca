package com.galneto.retail.dravavex.prepare.list.scan

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData as D_2
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import tallanix.PriceWidget
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.IdentifyActivity
import app.expectedstock6.ExpectedStockLoader
import identify.IdentifyConfig
import identify.IdentifyInput
import app.rfid.connection.ReaderObserverFactory

/**
 * Opens the identify screen for scan requests from ScanFragment, and checks on its return whether
 * the prepare state must be reset.
 */
class ScanActivity: AppCompatActivity(), ScanFragment.Listener
{
    override fun onScanRequested(event: D_2<String?>)
    {
        // The identify screen opens without search or technical-details buttons; linkedSetOf keeps
        // the widget order, with article info first and then price and cost price.
        event.observe(this) { option ->
            val context = this
            IdentifyActivity.intentBuilder
                .build(this,
                    IdentifyInput(
                        code = option),
                    IdentifyConfig(
                        title = R.string.identify_pre_scan_headline,
                        showSearchButton = false,
                        showTechnicalDetailsButton = false,
                        isScanSearchActive = true,
                        subWidgets = linkedSetOf(
                            ArticleInfoWidget(ArticleInfoWidget.propertiesToShow),
                            PriceWidget(
                                showPrice = true,
                                showCostPrice = true
                            )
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
            // Only request code 3423 resets the active state; every other result is left to the
            // superclass.
            requestCode == 3423 ->
            {
                ScanHelper.getPrepareViewModel(this)
                    .resetActive()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Without an ExpectedStockLoader instance the whole task is closed, and the early return
        // skips the layout and reader observer.
        if (!ExpectedStockLoader.hasInstance())
        {
            finishAffinity()
            return
        }
        setContentView(R.layout.activity_prepare_scan)
        lifecycle.addObserver(ReaderObserverFactory.create(this))
    }
}
