package com.galneto.retail.data.sync

import A1.r_2
import app.sync.log.SyncErrorLogDao

/**
 * Left abstract, so a subclass must supply the SyncErrorLogDao through getErrorLogDao.
 */
abstract class SyncErrorLogDatabase : r_2() {
    abstract fun getErrorLogDao(): SyncErrorLogDao

    companion object
}
