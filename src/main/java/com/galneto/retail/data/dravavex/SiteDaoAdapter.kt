/*
 * Blocks the calling thread while the suspend lookup runs on the IO dispatcher, for callers
 * outside coroutines.
 */
package com.galneto.retail.data.dravavex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class SiteDaoAdapter(private val siteDao: SiteDao) {

    fun getSiteById(id: String): SiteEntity? = runBlocking(Dispatchers.IO) {
        return@runBlocking siteDao.getSiteById(id)
    }
}
