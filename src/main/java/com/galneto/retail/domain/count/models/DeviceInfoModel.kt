/*
 * Groups five app and operating-system description strings into one immutable value.
 */
package com.galneto.retail.domain.count.models

data class DeviceInfoModel(
    val appVersion: String,
    val mobileDeviceName: String,
    val mobileDeviceType: String,
    val osName: String,
    val osVersion: String
)
