/*
 * Builds an IBarcodeRepository by wrapping the application's article repository in
 * BarcodeRepositoryNgAdapter.
 */
package com.galneto.retail.domain.barcode

import android.app.Application
import com.galneto.retail.domain.article.ArticleRepositoryModule

object BarcodeRepositoryModule {
    fun provideBarcodeRepository(app: Application): IBarcodeRepository {
        val ngRepository = ArticleRepositoryModule.getArticleRepository(app)
        return BarcodeRepositoryNgAdapter(ngRepository)
    }
}
