package com.galneto.retail.hal

/**
 * The base [DeviceDriver] interface. These are specific to an implementation of a submodule, e.g. the RFIDReaderModule
 */
interface DeviceDriver
