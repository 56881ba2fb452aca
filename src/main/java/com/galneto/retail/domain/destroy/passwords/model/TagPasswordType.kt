/*
 * Distinguishes the two tag password roles, access and kill.
 */
package com.galneto.retail.domain.destroy.passwords.model

enum class TagPasswordType {
    ACCESS,
    KILL
}
