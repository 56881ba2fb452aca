/*
 * Extension functions on the CplDatabase class that its companion calls to get the schema object
 * and to build instances.
 */
@file:JvmName("CplDatabaseImplKt")

package com.galneto.cpl.database.shared

import com.galneto.cpl.database.CplDatabase
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

fun KClass<CplDatabase>.getSchema(): SqlDriver.Schema = CplDatabaseImpl.Schema

fun KClass<CplDatabase>.newInstance(driver: SqlDriver): CplDatabase = CplDatabaseImpl(driver)
