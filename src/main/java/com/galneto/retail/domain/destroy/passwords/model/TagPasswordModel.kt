/*
 * Holds one encrypted password, its role, and its generator kind.
 */
package com.galneto.retail.domain.destroy.passwords.model

data class TagPasswordModel(
    val encryptedPassword: String,
    val type: TagPasswordType,
    val generatorType: TagPasswordGeneratorType
)
