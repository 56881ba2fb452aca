/*
 * Pairs the operating system's locale with the app's own locale, each as a string.
 */
package com.galneto.retail.domain.device.model

data class LocaleModel(val osLocale: String, val appLocale: String)
