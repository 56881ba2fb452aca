/*
 * Defines a message-less IOException subtype that catch blocks can tell apart from other I/O
 * failures.
 */
package com.galneto.retail.data.article.api

import java.io.IOException

class TokenExpiredException: IOException()
