package com.galneto.retail.data.count.db

import A1.r_2
import queuedmessage.QueuedMessageDao

/**
 * Abstract; the only thing it declares is access to queuedMessageDao.
 */
abstract class QueuedMessagesDatabase : r_2() {

    abstract fun queuedMessageDao(): QueuedMessageDao

    /**
     * An empty companion lets extension functions attach to the class name.
     */
    companion object
}
