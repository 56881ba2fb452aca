package com.galneto.retail.domain.destroy.passwords

import app.tag.GeneratorType
import com.galneto.retail.domain.destroy.passwords.generators.TagPasswordGenerator
import com.galneto.retail.domain.destroy.passwords.model.TagPasswordGeneratorType

/**
 * Makes the password generator of a configured method: the password is decrypted and the
 * generator picked by PasswordDecoder, which works on the same four generator types.
 */
object TagPasswordModule {

    /** An UNKNOWN type throws TagPasswordException.UnsupportedTagPasswordType. */
    fun provideTagPasswordGenerator(type: TagPasswordGeneratorType, encryptedPassword: String): TagPasswordGenerator {
        val calculator = PasswordDecoder.INSTANCE.decodePassword(GeneratorType.valueOf(type.name), encryptedPassword)
        return object : TagPasswordGenerator {
            override fun generatePassword(epcHex: String): Long = calculator.calculate(epcHex)
        }
    }
}
