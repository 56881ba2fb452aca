/*
 * Groups four reader identity and firmware strings into one immutable value.
 */
package com.galneto.retail.domain.count.models

data class ReaderInfoModel(
    val readerFirmwareVersion: String,
    val readerModel: String,
    val readerName: String,
    val readerSerial: String
)
