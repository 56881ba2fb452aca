/*
 * Contract for turning an encrypted password string into plain text.
 */
package com.galneto.retail.domain.destroy.passwords.decryptor

interface PasswordDecryptor {

    fun decryptPassword(encryptedPassword: String): String
}
