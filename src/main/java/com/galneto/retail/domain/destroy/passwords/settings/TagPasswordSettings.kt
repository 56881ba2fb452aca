/*
 * Turns configured tag password entries into password generators: it keeps only the entries of the
 * requested type and builds one generator per entry from its generator type and encrypted
 * password, keeping the list order.
 */
package com.galneto.retail.domain.destroy.passwords.settings

import com.galneto.retail.domain.destroy.passwords.TagPasswordModule
import com.galneto.retail.domain.destroy.passwords.generators.TagPasswordGenerator
import com.galneto.retail.domain.destroy.passwords.model.TagPasswordModel
import com.galneto.retail.domain.destroy.passwords.model.TagPasswordType

class TagPasswordSettings(private val passwords: List<TagPasswordModel>) {

    fun getPasswordGeneratorsForType(type: TagPasswordType): List<TagPasswordGenerator> {
        return passwords.filter { it.type == type }
            .map {
                TagPasswordModule.provideTagPasswordGenerator(it.generatorType, it.encryptedPassword)
            }
    }
}
