package com.galneto.retail.data.article.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.galneto.retail.data.article.db.dao.ArticleDAO
import com.galneto.retail.data.article.db.dao.ArticleSynchronizationStatusDAO
import com.galneto.retail.data.article.db.dao.BarcodeDAO

import timber.log.Timber

/**
 * Helps open and close the article database.
 * @param name The name of the article database.
 * @param version The version of the article database.
 */
class ArticleDatabaseHelper(context: Context, name: String, version: Int) : SQLiteOpenHelper(context, name, null, version) {
    override fun onConfigure(db: SQLiteDatabase) {
        // enableWriteAheadLogging is only called when WAL is off; it returns false when WAL cannot
        // be enabled, and then nothing is logged.
        val enabled = db.isWriteAheadLoggingEnabled || db.enableWriteAheadLogging()
        if (enabled) {
            Timber.i("Journal mode set to WAL")
        }
    }

    /**
     * Only tables are created here; indexes and full-text triggers are added later by
     * ArticleDAO.finish.
     */
    override fun onCreate(db: SQLiteDatabase) {
        ArticleDAO.createTable(db)
        BarcodeDAO.createTable(db)
        ArticleSynchronizationStatusDAO.createTable(db)
    }

    /**
     * Any upgrade to a version above 3 throws, so the database cannot be opened.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // No migration is needed for versions up to and including version 3.
        if (newVersion <= 3) {
            return
        }
        throw NotImplementedError("Upgrade path not implemented")
    }

    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Opening with a lower version than stored always throws.
        throw NotImplementedError("Downgrade is not supported")
    }
}
