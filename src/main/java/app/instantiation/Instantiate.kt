package app.instantiation

import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

/**
 * A new instance of [kClass], made with its no-argument constructor; throws when the class is
 * not a [T].
 */
inline fun <reified T : Any> instantiate(kClass: KClass<*>): T = kClass.createInstance() as T
