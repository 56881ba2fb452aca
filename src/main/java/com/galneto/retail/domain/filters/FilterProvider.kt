package com.galneto.retail.domain.filters

/**
 * Provides the filters to apply
 *
 */
interface FilterProvider {

    /**
     * Provide filters to apply to the input data
     *
     * @return the filters to be applied
     */
    fun provideFilters(): CompositeFilter
}
