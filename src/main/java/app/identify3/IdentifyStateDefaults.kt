package app.identify3

import identify.IdentifyConfig

/**
 * Kotlin form of IdentifyStateFactory.createWhitelistedState with its default argument: no
 * whitelisted message bar messages.
 */
fun IdentifyStateFactory.createWhitelistedState(title: Int): IdentifyConfig =
    createWhitelistedState(title, emptyList<Any>())
