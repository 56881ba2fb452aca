/*
 * Sealed base type with no members; its subclasses must share this package.
 */
package com.galneto.retail.dravavex.devices.domain

sealed class ConnectionProblem
