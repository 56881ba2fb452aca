/*
 * Wraps the system ConnectivityManager, taken from the application context, in a new
 * ConnectionRepository on every call.
 */
package com.galneto.retail.domain.connection

import android.content.Context
import android.net.ConnectivityManager

object ConnectionRepositoryModule {
    @JvmStatic
    fun provideConnectionRepository(context: Context): ConnectionRepository =
        ConnectionRepository(context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
}
