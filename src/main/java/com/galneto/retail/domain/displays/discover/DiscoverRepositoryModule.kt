/*
 * Builds a DiscoverRepository from the shared DravaVexApi discover endpoint, the mapper singleton
 * and the IO dispatcher.
 */
package com.galneto.retail.domain.displays.discover

import com.galneto.retail.data.api.DravaVexApi
import discover.mapping.DiscoverResponseMapper
import kotlinx.coroutines.Dispatchers

object DiscoverRepositoryModule {

    fun provideDiscoverRepository(): DiscoverRepository =
        DiscoverRepository(
            discoverApi = DravaVexApi.instance.discoverApi,
            mapper = DiscoverResponseMapper.INSTANCE,
            dispatcher = Dispatchers.IO
        )
}
