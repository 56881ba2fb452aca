/*
 * Decodes a Base64 password, decrypts it with the injected Cipher and returns the bytes as UTF-8
 * text, turning each failure into a TagPasswordException case. The cipher must already be
 * initialised for decryption by whoever builds this class.
 */
package com.galneto.retail.domain.destroy.passwords.decryptor

import com.galneto.retail.domain.destroy.passwords.TagPasswordException
import okio.ByteString.Companion.decodeBase64
import java.nio.charset.Charset
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

class PasswordDecryptorImpl(
    private val cipher: Cipher
) : PasswordDecryptor {

    override fun decryptPassword(encryptedPassword: String): String {
        // A null decode result, meaning the input is not valid Base64, becomes
        // DecodeBase64FailedException.
        val base64 = encryptedPassword.decodeBase64() ?: throw TagPasswordException.DecodeBase64FailedException
        val decrypted =
            try {
                // Only block-size and padding failures are translated, and any other exception
                // from doFinal propagates unchanged.
                cipher.doFinal(base64.toByteArray())
            } catch (e: IllegalBlockSizeException) {
                throw TagPasswordException.FailedToDecryptPasswordException
            } catch (e: BadPaddingException) {
                throw TagPasswordException.FailedToDecryptPasswordException
            }
        return String(decrypted, Charset.forName(UTF8_CHARSET))
    }

    companion object {
        private const val UTF8_CHARSET = "UTF-8"
    }
}
