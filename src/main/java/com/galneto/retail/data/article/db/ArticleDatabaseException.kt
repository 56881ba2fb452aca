/*
 * Reports article database failures as an IOException, with or without a message.
 */
package com.galneto.retail.data.article.db

import java.io.IOException

class ArticleDatabaseException : IOException {
    constructor(message: String) : super(message)
    constructor() : super()
}
