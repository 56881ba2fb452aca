/*
 * Tests whether a country is in the ETSI or FCC country list; Java sees these as RegulationKt.
 */
@file:JvmName("RegulationKt")

package com.galneto.retail.hal.rfid.driver

import com.galneto.retail.rfid.util.Country

fun Country.isETSI(): Boolean = Regulation.ETSI.countries.contains(this)
fun Country.isFCC(): Boolean = Regulation.FCC.countries.contains(this)
