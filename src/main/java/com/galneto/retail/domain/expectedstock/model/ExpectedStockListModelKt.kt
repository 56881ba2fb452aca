/*
 * Flattens every entry's GTIN quantities into one list, keeping order and duplicate GTINs.
 */
@file:JvmName("ExpectedStockListModelKt")

package com.galneto.retail.domain.expectedstock.model

fun ExpectedStockListModel.allGtinQuantities() =
    this.expectedStock.flatMap { it.quantities }
