/*
 * Sealed runtime failures for tag passwords, each a singleton without message: Base64 decoding,
 * decryption, unsupported type.
 */
package com.galneto.retail.domain.destroy.passwords

sealed class TagPasswordException : RuntimeException() {
    object DecodeBase64FailedException : TagPasswordException()
    object FailedToDecryptPasswordException : TagPasswordException()
    object UnsupportedTagPasswordType : TagPasswordException()
}
