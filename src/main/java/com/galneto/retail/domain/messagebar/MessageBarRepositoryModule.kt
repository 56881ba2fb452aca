package com.galneto.retail.domain.messagebar

class MessageBarRepositoryModule private constructor() {

    /**
     * Every repository shares the one message bar, so a new instance each call is fine.
     */
    fun createMessageBarRepository(): MessageBarRepository = MessageBarRepository()

    companion object {
        private val holder by lazy { MessageBarRepositoryModule() }

        @JvmStatic
        fun getInstance(): MessageBarRepositoryModule = holder
    }
}
