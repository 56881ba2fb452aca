/*
 * Tags the traffic of the thread running each request with TRAFFIC_TAG, so Android's TrafficStats
 * can attribute it, then lets the request proceed unchanged.
 */
package com.galneto.retail.data.api.interceptors

import android.net.TrafficStats

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class TrafficStatisticsInterceptor :  Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        TrafficStats.setThreadStatsTag(TRAFFIC_TAG)

        return chain.proceed(chain.request())
    }

    companion object {

        const val TRAFFIC_TAG = 321
    }
}
