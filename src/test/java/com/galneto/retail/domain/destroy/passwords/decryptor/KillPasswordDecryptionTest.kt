/*
 * Encrypts a known hex string with AES/ECB/PKCS5Padding under a fixed test key and Base64-encodes
 * it. It then checks that PasswordDecryptorImpl, fed through FixedTagPasswordGenerator, turns it
 * back into the same number for any EPC. It also checks the two failures: input that is not
 * Base64, and ciphertext that is not a whole block.
 */
package com.galneto.retail.domain.destroy.passwords.decryptor

import com.galneto.retail.domain.destroy.passwords.TagPasswordException
import com.galneto.retail.domain.destroy.passwords.generators.FixedTagPasswordGenerator
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class KillPasswordDecryptionTest {

    /**
     * One key serves both the encrypting and the decrypting cipher.
     */
    private val key = SecretKeySpec(ByteArray(16) { (it * 7).toByte() }, "AES")

    /**
     * Returns a new cipher on each call, initialised for the given mode with the shared key.
     */
    private fun cipher(mode: Int) = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, key) }

    @Test
    fun storedFixedKillPasswordDecryptsToTheNumberWrittenToTheTag() {
        val stored = Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal("1A2B3C4D".toByteArray()))
        val decryptor = PasswordDecryptorImpl(cipher(Cipher.DECRYPT_MODE))

        // the fixed generator gives the same kill password for every tag
        val generator = FixedTagPasswordGenerator { decryptor.decryptPassword(stored) }
        // The decrypted text "1A2B3C4D", read as hex, is 0x1A2B3C4D. The EPC passed in does not
        // change the result.
        assertEquals(0x1A2B3C4DL, generator.generatePassword("30C0936ADFD82CC1E5CA3CFA"))
        assertEquals(0x1A2B3C4DL, generator.generatePassword("E2801160600002"))

        try {
            decryptor.decryptPassword("not base64 !")
            fail("a password that is no Base64 was decrypted")
        } catch (e: TagPasswordException.DecodeBase64FailedException) {
        }
        try {
            // 5 bytes are no whole AES block
            decryptor.decryptPassword(Base64.getEncoder().encodeToString(ByteArray(5)))
            fail("a cut password was decrypted")
        } catch (e: TagPasswordException.FailedToDecryptPasswordException) {
        }
    }
}
