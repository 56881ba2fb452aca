/*
 * Holds one count observation together with an old and a new location string.
 */
package com.galneto.retail.domain.counting.countedstock.move

import com.galneto.retail.domain.counting.countobservation.CountObservation

data class ElroTorModel(
    val oldLocation: String,
    val newLocation: String,
    val observation: CountObservation
)
