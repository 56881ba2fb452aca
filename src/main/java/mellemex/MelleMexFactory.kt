package mellemex

import android.app.Application
import app.article6.ArticleStore
import app.barcode.ArticleBarcodeProvider
import app.tdt.TdtModuleProvider

/**
 * Builds the code resolver over the TDT module and the local article database's barcodes.
 */
object MelleMexFactory {

    @JvmStatic
    fun create(application: Application): MelleMex =
        MelleMex(TdtModuleProvider.getInstance().module, ArticleBarcodeProvider(ArticleStore.getDatabase(application)))
}
