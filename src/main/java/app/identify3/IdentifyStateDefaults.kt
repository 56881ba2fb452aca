package app.identify3

import identify.IdentifyConfig

/**
 * Kotlin form of IdentifyStateFactory.createWhitelistedState with its default argument: no
 * whitelisted message bar messages.
 */
fun IdentifyStateFactory.createWhitelistedState(resourceIds: Int): IdentifyConfig =
    createWhitelistedState(resourceIds, emptyList<Any>())
