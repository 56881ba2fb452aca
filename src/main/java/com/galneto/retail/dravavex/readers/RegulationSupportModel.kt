package com.galneto.retail.dravavex.readers

/**
 * Provides regulation support model
 * @property supportedInRegion shows whether reader is supported in current region
 * @property readerName the name of the reader
 */
data class RegulationSupportModel(val supportedInRegion: Boolean, val readerName: String)
