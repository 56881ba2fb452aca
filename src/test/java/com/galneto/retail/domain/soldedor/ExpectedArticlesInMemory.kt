package com.galneto.retail.domain.soldedor

import android.content.Context
import androidx.room.Room
import com.galneto.retail.data.soldedor.db.SoldeDorDatabase
import com.galneto.retail.domain.article.ArticleRepositoryModule

/**
 * The store's expected articles in an in-memory database, with the repository that reads them.
 * Tests put their rows in through [database]; fetching new expected stock is not expected.
 */
class ExpectedArticlesInMemory(context: Context) {
    val database: SoldeDorDatabase =
        Room.inMemoryDatabaseBuilder(context, SoldeDorDatabase::class.java).allowMainThreadQueries().build()
    val repository =
        SoldeDorRepository(NoFetch, ArticleRepositoryModule.getArticleRepository(context), database, database.zennoDorDao())

    private object NoFetch : ExpectedGtinQuantityProvider {
        override suspend fun fetch() = throw UnsupportedOperationException()
    }
}
