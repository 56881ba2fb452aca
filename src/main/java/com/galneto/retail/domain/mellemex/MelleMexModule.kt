/*
 * Builds a MelleMex from the TDT and barcode repository providers and wraps it in an adapter; each
 * call constructs a new MelleMex.
 */
package com.galneto.retail.domain.mellemex

import android.app.Application
import com.galneto.retail.domain.barcode.BarcodeRepositoryModule
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlin.jvm.JvmStatic

@Suppress("UNUSED")
object MelleMexModule {
    /**
     * JvmStatic lets Java callers invoke these as static methods without going through INSTANCE.
     */
    @JvmStatic
    fun provideMelleMex(app: Application): MelleMex {
        return MelleMex(TDTModule.getInstance().provideTDT(), BarcodeRepositoryModule.provideBarcodeRepository(app))
    }

    @JvmStatic
    fun provideMelleMexAdapter(app: Application) = MelleMexAdapter(provideMelleMex(app))
}
