/*
 * Declares the two fetch preferences, FAST and ACCURATE, as an enum.
 */
package com.galneto.retail.domain.expectedstock.repository

enum class FetchPreference { FAST, ACCURATE }
