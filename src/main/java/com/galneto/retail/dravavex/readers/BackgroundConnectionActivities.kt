package com.galneto.retail.dravavex.readers

import androidx.appcompat.app.AppCompatActivity

/**
 * The activities that keep a reader connection in the background.
 *
 * It can be accessed via [RfidReaderManagerModule.backgroundConnectionActivities]
 */
val backgroundConnectionActivities: Set<Class<out AppCompatActivity>> = setOf(
    com.galneto.retail.dravavex.shipments.incoming.count.CountActivity::class.java,
    com.galneto.retail.dravavex.destroy.kill.KillLabelActivity::class.java,
    com.galneto.retail.dravavex.move.scan.ScanActivity::class.java,
    com.galneto.retail.dravavex.offsite.count.CountActivity::class.java,
    com.galneto.retail.dravavex.printstation.PrintStationActivity::class.java,
    com.galneto.retail.dravavex.register.RegisterActivity::class.java,
    com.galneto.retail.dravavex.status.readerselect.RfidReaderSelectionActivity::class.java,
    com.galneto.retail.dravavex.scan.ScanActivity::class.java,
    com.galneto.retail.dravavex.shipments.outgoing.scan.ScanShipmentActivity::class.java,
    com.galneto.retail.dravavex.prepare.barcode.PrepareArticleActivity::class.java,
    com.galneto.retail.dravavex.prepare.list.scan.ScanActivity::class.java,
    com.galneto.retail.dravavex.search.results.SearchResultsActivity::class.java,
    com.galneto.retail.dravavex.search.scan.ScanTaskActivity::class.java,
    com.galneto.retail.dravavex.search2.list.ListActivity::class.java,
    com.galneto.retail.dravavex.search2.radar.RadarActivity::class.java,
    com.galneto.retail.dravavex.destroy.target.TargetLabelActivity::class.java,
    com.galneto.retail.dravavex.destroy.kill.KillLabelActivity::class.java,
    com.galneto.retail.dravavex.solvotra2.count.CountActivity::class.java,
    com.galneto.retail.dravavex.program.scanexpandedbarcode.ScanLabelExpandedBarcodeActivity::class.java,
    com.galneto.retail.dravavex.program.scanbatchcode.ScanBatchCodeActivity::class.java
)

/**
 * The activities that keep a reader connection in the background.
 */
val RfidReaderManagerModule.Companion.backgroundConnectionActivities: Set<Class<out AppCompatActivity>>
    get() = com.galneto.retail.dravavex.readers.backgroundConnectionActivities
